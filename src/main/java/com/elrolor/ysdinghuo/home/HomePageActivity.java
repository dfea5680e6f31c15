/*
 * The seller's manager screen: it loads pages the same way as BaseWebActivity, but the user comes
 * from the "data" extra instead of the store.
 */
package com.elrolor.ysdinghuo.home;

import com.elrolor.hdbaselibrary.userinfo.bean.UserInfoBean;
import com.elrolor.ysdhlibrary.webapp.YSDHWebView;
import com.elrolor.ysdinghuo.R;
import com.elrolor.ysdinghuo.common.BaseWebActivity;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The manager web app for a seller, opened with the stored user as "data".
 */
@ContentView(R.layout.layout_activity_web_no_title)
public class HomePageActivity extends BaseWebActivity {

    @ViewInject(R.id.ysdh_webview)
    private YSDHWebView webView;

    @Override
    public YSDHWebView getWebView() {
        return webView;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs after onCreate has read the stored user, so this value replaces it; a missing extra
        // parses to null.
        userInfoBean = new Gson().fromJson(getIntent().getStringExtra("data"), UserInfoBean.class);
    }
}
