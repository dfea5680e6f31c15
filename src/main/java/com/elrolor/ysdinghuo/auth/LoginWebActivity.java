/*
 * The sign-in screen over BaseWebActivity with the no-title layout; its only job is to supply the
 * injected web view.
 */
package com.elrolor.ysdinghuo.auth;

import com.elrolor.ysdhlibrary.webapp.YSDHWebView;
import com.elrolor.ysdinghuo.R;
import com.elrolor.ysdinghuo.common.BaseWebActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The web app's sign-in page.
 */
@ContentView(R.layout.layout_activity_web_no_title)
public class LoginWebActivity extends BaseWebActivity {

    /**
     * Filled by x.view().inject in BaseWebActivity.onCreate, before any getWebView call.
     */
    @ViewInject(R.id.ysdh_webview)
    private YSDHWebView webView;

    @Override
    public YSDHWebView getWebView() {
        return webView;
    }
}
