package com.elrolor.ysdhlibrary.common;

import android.content.Context;

public class ConfigManager {
    private final Context context;

    public ConfigManager(Context context) {
        this.context = context;
    }
}
