/*
 * Shows a web page under a native title bar whose text follows the page's own title. The launch
 * intent supplies the starting address and the first title. The bar's back button steps back
 * through web history before closing, its close button closes at once, and its colours depend on
 * whether the signed-in user is a buyer.
 */
package com.elrolor.ysdinghuo.webapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.elrolor.ysdhlibrary.webapp.YSDHWebView;
import com.elrolor.ysdinghuo.R;
import com.elrolor.ysdinghuo.common.BaseWebActivity;
import com.elrolor.ysdinghuo.widgets.TitlePanelLayout;
import com.elrolor.yunshllibrary.utils.TextUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.layout_activity_web_have_title)
public class WebHaveTitleActivity extends BaseWebActivity {

    @ViewInject(R.id.tpl_title)
    private TitlePanelLayout mLayoutTtitle;

    @ViewInject(R.id.ysdh_webview)
    private YSDHWebView webView;

    @Override
    public YSDHWebView getWebView() {
        return webView == null ? findViewById(R.id.ysdh_webview) : webView;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            // An empty or absent url extra leaves baseUrl unchanged.
            if (TextUtil.isNotEmpty(url)) {
                baseUrl = url;
            }
            String title = getIntent().getStringExtra("title");
            // The title extra may be null; it is replaced once the page reports its own title
            // through the callback below.
            mLayoutTtitle.setTitle(title);
        }

        webView.setOnTitleChange(new YSDHWebView.ITitleChange() {
            @Override
            public void onTitleChange(final String title) {
                // The title callback may arrive off the main thread, so the title view is updated
                // on the UI thread, as Android views require.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutTtitle.setTitle(title);
                    }
                });
            }
        });
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        mLayoutTtitle.setOnClickBacktrack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the previous web page first and finishes the activity only when the
                // web view has no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        mLayoutTtitle.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null userInfoBean takes the white-bar branch along with buyers.
        if (userInfoBean != null && !userInfoBean.isBuyer()) {
            //销售人员
            mLayoutTtitle.setTitleBg(Color.parseColor("#20ade5"));
            mLayoutTtitle.setCenterTitleTextColor(Color.parseColor("#FFFFFF"));
        } else {
            //普通用户
            mLayoutTtitle.setTitleBg(Color.parseColor("#FFFFFF"));
            mLayoutTtitle.setCenterTitleTextColor(Color.parseColor("#000000"));
        }
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebHaveTitleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public boolean isBar() {
        return false;
    }

    @Override
    public String getName() {
        return null;
    }
}
