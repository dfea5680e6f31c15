/*
 * A static façade for the app: every method passes straight to YSLibrary, and YSApplication calls
 * init in its onCreate before registering its listener.
 */
package com.elrolor.ysdhlibrary;

import android.content.Context;

import com.elrolor.hdbaselibrary.common.callback.ShouldProcessListener;

/**
 * The app's entry to the library: every call goes to the one YSLibrary.
 */
public class YSSDK {
    public static void init(Context context) {
        YSLibrary.init(context);
    }

    /**
     * As SdkTest shows, this returns one logging proxy per interface and the same object on later
     * calls.
     */
    public static <T> T getService(Class<T> clazz) {
        return YSLibrary.getLibrary().getService(clazz);
    }

    public static void initTencent(String appid) {
        YSLibrary.getLibrary().initTencent(appid);
    }

    public static void initWeChat(String id) {
        YSLibrary.getLibrary().initWeChat(id);
    }

    public static void addShouldProcessListener(ShouldProcessListener listener) {
        YSLibrary.getLibrary().addShouldProcessListener(listener);
    }
}
