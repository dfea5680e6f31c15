/*
 * A single shared instance that holds no state; each getBuilder call returns a new
 * YunBaseDialog.Builder bound to the given context.
 */
package com.elrolor.hdbaselibrary.common.dialog;

import android.content.Context;

public class BaseDialogManager {
    private static final BaseDialogManager instance = new BaseDialogManager();

    public static BaseDialogManager getInstance() {
        return instance;
    }

    public YunBaseDialog.Builder getBuilder(Context context) {
        return new YunBaseDialog.Builder(context);
    }
}
