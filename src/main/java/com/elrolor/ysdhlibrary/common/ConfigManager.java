/*
 * The constructor takes a Context but keeps nothing, so instances hold no state.
 */
package com.elrolor.ysdhlibrary.common;

import android.content.Context;

public class ConfigManager {
    public ConfigManager(Context context) {
    }
}
