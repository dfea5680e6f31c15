/*
 * Holds one process-wide context and an optional not-logged-in callback, so base-library code can
 * reach the app context and report a lost login without knowing who handles it. init should run
 * first; getLibrary otherwise falls back to LibApplication's context. setNoLogin relays to
 * whichever callback was set last on the current instance.
 */
package com.elrolor.hdbaselibrary;

import android.content.Context;
import android.util.Log;

import com.elrolor.yunshllibrary.LibApplication;

public class YSContext {
    private static final String TAG = "HDContext";

    private  Context context;
    private OnCallBack callBack;
    private static YSContext library;

    private YSContext() {
    }

    /**
     * Each call builds a fresh instance, so a callback set on an earlier instance is dropped and
     * must be set again.
     */
    public static void init(Context context) {
        library = new YSContext();
        library.context = context;
    }

    public void setCallBack(OnCallBack onCallBack) {
        this.callBack = onCallBack;
    }

    public static YSContext getLibrary() {
        if (library == null || library.context == null) {
            Log.e("library error","please invoke HDContext.init(app) before use this library");
            YSContext.init(LibApplication.getContext());
        }
        return library;
    }

    public Context getContext() {
        return context;
    }

    public interface OnCallBack{
        void onNoLogin();
    }

    public void setNoLogin(){
        if(callBack!=null){
            callBack.onNoLogin();
        }
    }


}
