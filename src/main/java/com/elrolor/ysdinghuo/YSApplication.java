/*
 * On start, LibApplication keeps the app context, the SDK is initialised, and a listener is
 * registered that turns library events into the sign-in screen or a short toast.
 */
package com.elrolor.ysdinghuo;

import android.content.Intent;
import android.widget.Toast;

import com.elrolor.hdbaselibrary.common.callback.ShouldProcessListener;
import com.elrolor.ysdhlibrary.YSSDK;
import com.elrolor.ysdinghuo.auth.LoginWebActivity;
import com.elrolor.yunshllibrary.LibApplication;

public class YSApplication extends LibApplication {
    public static boolean isFirstIn;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so LibApplication.getContext, which ShareDataManager.getPara
        // reads, is already set.
        YSSDK.init(this);
        YSSDK.addShouldProcessListener(new ShouldProcessListener() {
            @Override
            public void unlogin(int code) {
                Intent intent = new Intent(YSApplication.this, LoginWebActivity.class);
                // Required to start an activity from the application context; SdkTest checks for
                // this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void networkLost() {
                Toast.makeText(YSApplication.this, "网络连接已断开", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void networkAvailable() {
                Toast.makeText(YSApplication.this, "网络已恢复", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
