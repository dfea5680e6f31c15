/*
 * Opens the phone-binding web page for one company and login, and reports RESULT_OK to the caller
 * once binding succeeds.
 */
package com.elrolor.ysdinghuo.setting;

import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.ysdhlibrary.webapp.YSDHWebView;
import com.elrolor.ysdinghuo.R;
import com.elrolor.ysdinghuo.common.BaseWebActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.layout_activity_web_no_title)
public class BindPhoneWebActivity extends BaseWebActivity {
    private String login;
    private int companyId;

    @ViewInject(R.id.ysdh_webview)
    private YSDHWebView webView;

    @Override
    public YSDHWebView getWebView() {
        return webView == null ? findViewById(R.id.ysdh_webview) : webView;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing company extra leaves companyId at 0, and a missing login is concatenated into
        // the address as the text null.
        if (getIntent() != null) {
            companyId = getIntent().getIntExtra("company", 0);
            login = getIntent().getStringExtra("login");
        }
        // This runs after super.initViews(), so it replaces any baseUrl set there. The dev flag
        // picks the http development host and otherwise the https one; both put the company id in
        // the host name and the login in the login_ query value.
        if(UrlConstants.isDev) {
            baseUrl = "http://store" + companyId + ".dev-shop.example/bind?login_="+login;
        } else {
            baseUrl = "https://store" + companyId + ".shop.example/bind?login_="+login;
        }
    }

    @Override
    public void bindPhoneSuccess(String value) {
        super.bindPhoneSuccess(value);
        setResult(RESULT_OK);
    }
}
