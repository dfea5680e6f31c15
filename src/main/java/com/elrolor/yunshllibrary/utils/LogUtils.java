/*
 * Each call goes to Logcat and to LogManager's file; w("T", "m") writes the file line "W/T: m".
 */
package com.elrolor.yunshllibrary.utils;

import android.util.Log;

import com.elrolor.yunshllibrary.storage.LogManager;

public class LogUtils {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        LogManager.append("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        LogManager.append("E", tag, msg);
    }
}
