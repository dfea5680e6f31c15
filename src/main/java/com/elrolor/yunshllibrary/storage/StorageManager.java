/*
 * Keeps the path of the app's folder that LogManager writes into, visible only within the package.
 */
package com.elrolor.yunshllibrary.storage;

import android.content.Context;

import java.io.File;

public class StorageManager {
    static String filePath;

    /**
     * Makes the app's folder of that name in its files dir and keeps its path.
     */
    public static void initFilePath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        // An existing folder is fine; mkdirs then just returns false.
        dir.mkdirs();
        filePath = dir.getAbsolutePath();
    }
}
