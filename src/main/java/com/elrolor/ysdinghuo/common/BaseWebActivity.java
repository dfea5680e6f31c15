/*
 * onCreate fixes the order: xUtils injection first, then the stored user, then initViews,
 * bindEvents and initData. Subclass overrides of those three methods run after injection, so
 * getWebView already returns the view inside them.
 */
package com.elrolor.ysdinghuo.common;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.hdbaselibrary.userinfo.bean.UserInfoBean;
import com.elrolor.ysdhlibrary.YSSDK;
import com.elrolor.ysdhlibrary.oauth.OAuthService;
import com.elrolor.ysdhlibrary.webapp.YSDHWebView;
import com.elrolor.yunshllibrary.utils.TextUtil;

import org.xutils.x;

/**
 * A screen around the web app: the subclass names its layout with @ContentView and its web view
 * with @ViewInject; this loads "url" (else the web app's root) and then any "notification_url".
 */
public abstract class BaseWebActivity extends AppCompatActivity {
    protected String baseUrl;
    /**
     * Read from OAuthService in onCreate; it is null when no user is stored, and subclasses such
     * as HomePageActivity may replace it in initViews.
     */
    protected UserInfoBean userInfoBean;

    public abstract YSDHWebView getWebView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        userInfoBean = YSSDK.getService(OAuthService.class).getUserInfo();
        initViews();
        bindEvents();
        initData();
    }

    public void initViews() {
        baseUrl = getIntent().getStringExtra("url");
        // An empty extra counts as missing, so "" also falls back to UrlConstants.BASE_WEBAPP_URL.
        if (!TextUtil.isNotEmpty(baseUrl)) {
            baseUrl = UrlConstants.BASE_WEBAPP_URL;
        }
    }

    public void bindEvents() {
        // Page script reaches this as window.android.bindPhoneSuccess(value). The WebView calls it
        // off the main thread, so the call is passed to runOnUiThread before any UI work.
        getWebView().addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void bindPhoneSuccess(final String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseWebActivity.this.bindPhoneSuccess(value);
                    }
                });
            }
        }, "android");
    }

    public void initData() {
        getWebView().loadUrl(baseUrl);
        // Requested after baseUrl, so it is the later of the two loads.
        String notificationUrl = getIntent().getStringExtra("notification_url");
        if (TextUtil.isNotEmpty(notificationUrl)) {
            getWebView().loadUrl(notificationUrl);
        }
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public boolean isBar() {
        return false;
    }

    public void bindPhoneSuccess(String value) {
        Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
    }
}
