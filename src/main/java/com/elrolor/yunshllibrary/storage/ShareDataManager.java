/*
 * One instance over a private preferences file. getPara reads through LibApplication's stored
 * context and save through the caller's context; both open the same file, so each sees the other's
 * writes.
 */
package com.elrolor.yunshllibrary.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrolor.yunshllibrary.LibApplication;

/**
 * The app's key-value store: one SharedPreferences file.
 */
public class ShareDataManager {
    private static final String FILE_NAME = "ysdh_share_data";
    private static final ShareDataManager instance = new ShareDataManager();

    private ShareDataManager() {
    }

    public static ShareDataManager getInstance() {
        return instance;
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getPara(String key) {
        return preferences(LibApplication.getContext()).getString(key, null);
    }

    public void save(Context context, String key, String value) {
        // apply updates memory at once and disk later; a null value removes the key, which is how
        // the delete utilities clear entries.
        preferences(context).edit().putString(key, value).apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
