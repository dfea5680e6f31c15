/*
 * init opens log.txt for appending with auto-flush, and until that succeeds append drops lines
 * silently. Both methods are synchronized, so lines from different threads, such as the update
 * check's, don't interleave.
 */
package com.elrolor.yunshllibrary.storage;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Keeps the log file in the folder StorageManager made; LogUtils appends its lines here once it is open.
 */
public class LogManager {
    private static PrintWriter writer;

    public static synchronized void init(Context context) {
        try {
            // StorageManager.initFilePath must run first, so that filePath names the created
            // folder.
            writer = new PrintWriter(new FileWriter(new File(StorageManager.filePath, "log.txt"), true), true);
        } catch (IOException e) {
            Log.e("LogManager", "log file not opened", e);
        }
    }

    public static synchronized void append(String level, String tag, String msg) {
        if (writer != null) {
            writer.println(level + "/" + tag + ": " + msg);
        }
    }
}
