/*
 * checkUpdate does the network read and the version comparison on a new thread, and posts
 * showUpdate to the main looper only when the server's code is higher; every failure along the way
 * ends in LogUtils.e. showUpdate builds a Dialog from the stored context, so that context needs to
 * be an activity with a window to show in.
 */
package com.elrolor.ysdinghuo.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.hdbaselibrary.common.dialog.BaseDialogManager;
import com.elrolor.hdbaselibrary.common.dialog.YunBaseDialog;
import com.elrolor.yunshllibrary.utils.LogUtils;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the app-check server for the newest version and offers the update when it is above the
 * installed one.
 */
public class AppVersionManager {
    private static final String TAG = "AppVersionManager";

    private final Context context;

    private AppVersionManager(Context context) {
        this.context = context;
    }

    /**
     * Returns a new manager on every call; nothing is cached between checks.
     */
    public static AppVersionManager get(Context context) {
        return new AppVersionManager(context);
    }

    /**
     * Runs off the main thread; an unreachable server or a bad answer is only logged.
     */
    public void checkUpdate(final int timeoutMs) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Version version = fetch(timeoutMs);
                    int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    // With server code 12 and installed code 11, the dialog is shown; with server
                    // code 11 or lower, only a warning is logged.
                    if (version.version_code > installed) {
                        // Dialogs must be built on the main thread, hence the post.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showUpdate(version.url);
                            }
                        });
                    } else {
                        LogUtils.w(TAG, "newest version " + version.version_code + " is installed");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "update check failed: " + e);
                }
            }
        }).start();
    }

    private Version fetch(int timeoutMs) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlConstants.AIO_URL + "/app/version").openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        // A 4xx or 5xx reply makes getInputStream throw. An empty body parses to null, and reading
        // its field in checkUpdate then throws. Both end in the catch there.
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(reader, Version.class);
        } finally {
            connection.disconnect();
        }
    }

    private void showUpdate(final String url) {
        TextView message = new TextView(context);
        message.setText("有新版本可以更新，是否现在更新？");
        BaseDialogManager.getInstance().getBuilder(context).haveTitle(true)
                .setMessageView(message)
                .setTitle("发现新版本")
                .setRightButtonText("更新")
                .setLeftButtonText("取消")
                .setButtonType(YunBaseDialog.Builder.DialogType.TYPE_RIGHT_BLUE)
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog on either button because YunBaseDialog leaves that to
                        // the listener; only the right button opens the url in a viewer.
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                }).create().showCanceledOnTouchOutside(false);
    }

    /**
     * Gson fills these by name from the keys version_code and url.
     */
    private static class Version {
        int version_code;
        String url;
    }
}
