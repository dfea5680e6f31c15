/*
 * Shows one order's detail page in a web view with no title bar. start() builds the page address
 * from the order id and launches the activity, and xUtils annotations bind the layout and the web
 * view.
 */
package com.elrolor.ysdinghuo.order;

import android.content.Context;
import android.content.Intent;

import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.ysdhlibrary.webapp.YSDHWebView;
import com.elrolor.ysdinghuo.R;
import com.elrolor.ysdinghuo.common.BaseWebActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.layout_activity_web_no_title)
public class OrderDetailActivity extends BaseWebActivity {

    @ViewInject(R.id.ysdh_webview)
    private YSDHWebView webView;

    @Override
    public YSDHWebView getWebView() {
        // If injection has not filled the field yet, the web view is looked up by its id instead.
        return webView == null ? findViewById(R.id.ysdh_webview) : webView;
    }

    public static void start(Context context, long order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The order id is appended as the order_ query value, so order 42 makes the address end in
        // OrderDetail?order_=42.
        intent.putExtra("url", UrlConstants.BASE_WEBAPP_URL + "/OrderDetail?order_=" + order);
        context.startActivity(intent);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isBar() {
        return false;
    }

}
