/*
 * Hosts the web app page with no title bar and asks the version manager to check for updates when
 * its data is set up. It can be launched with any address, or from a notification with the base
 * web app address plus a separate notification address. After a matching activity result, it
 * passes product ids read from shared storage into the page.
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
public class WebNoTitleActivity extends BaseWebActivity {

    @ViewInject(R.id.ysdh_webview)
    private YSDHWebView webView;

    private ConfigManager configManager;

    @Override
    public void initData() {
        super.initData();
        configManager = new ConfigManager(this);
        AppVersionManager.get(WebNoTitleActivity.this).checkUpdate(5 * 1000);
    }

    @Override
    public YSDHWebView getWebView() {
        return webView == null ? findViewById(R.id.ysdh_webview) : webView;
    }

    /**
     * The url is loaded directly as the page.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebNoTitleActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithNotification(Context context, String notificationUrl) {
        Intent intent = new Intent(context, WebNoTitleActivity.class);
        intent.putExtra("url", UrlConstants.BASE_WEBAPP_URL);
        intent.putExtra("notification_url", notificationUrl);
        // FLAG_ACTIVITY_NEW_TASK is needed because the caller's context may not be an Activity,
        // for example a service or a broadcast receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 returning result 101 starts the merge. The ids come from shared
        // storage under scan_list, not from the result intent, and all other results go only to
        // the superclass.
        if (requestCode == 100 && resultCode == 101) {
            String ids = ShareDataManager.getInstance().getPara("scan_list");
            getWebView().scanProductListMerge(ids);
        }
    }
}
