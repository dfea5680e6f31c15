/*
 * Stores the application context statically in onCreate, so code without a Context, such as
 * ShareDataManager.getPara, can reach it; the field is null before then.
 */
package com.elrolor.yunshllibrary;

import android.app.Application;
import android.content.Context;

public class LibApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
