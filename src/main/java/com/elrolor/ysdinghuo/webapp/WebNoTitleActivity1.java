/*
 * Shows the web app page full-screen with no title bar and starts an update check through the
 * version manager during data setup. Callers launch it either with a direct address or, for
 * notifications, with the base web app address and the notification address in a separate extra. A
 * matching activity result merges product ids from shared storage into the page.
 */
package com.elrolor.ysdinghuo.webapp;

import android.content.Context;
import android.content.Intent;

import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.ysdhlibrary.common.ConfigManager;
import com.elrolor.ysdhlibrary.webapp.YSDHWebView;
import com.elrolor.ysdinghuo.R;
import com.elrolor.ysdinghuo.common.BaseWebActivity;
import com.elrolor.ysdinghuo.home.AppVersionManager;
import com.elrolor.yunshllibrary.storage.ShareDataManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.layout_activity_web_no_title)
public class WebNoTitleActivity1 extends BaseWebActivity {

    @ViewInject(R.id.ysdh_webview)
    private YSDHWebView webView;

    private ConfigManager configManager;

    @Override
    public void initData() {
        super.initData();
        configManager = new ConfigManager(this);
        AppVersionManager.get(WebNoTitleActivity1.this).checkUpdate(5 * 1000);
    }

    @Override
    public YSDHWebView getWebView() {
        return webView == null ? findViewById(R.id.ysdh_webview) : webView;
    }

    /**
     * The url itself is loaded.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebNoTitleActivity1.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithNotification(Context context, String notificationUrl) {
        Intent intent = new Intent(context, WebNoTitleActivity1.class);
        intent.putExtra("url", UrlConstants.BASE_WEBAPP_URL);
        intent.putExtra("notification_url", notificationUrl);
        // The new-task flag lets this launch work from a context that is not an Activity, such as
        // a service or a receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The merge runs only for request code 100 with result 101. It reads the id list saved
        // under scan_list in shared storage rather than the returned intent, and other codes are
        // handled only by the superclass.
        if (requestCode == 100 && resultCode == 101) {
            String ids = ShareDataManager.getInstance().getPara("scan_list");
            getWebView().scanProductListMerge(ids);
        }
    }

}
