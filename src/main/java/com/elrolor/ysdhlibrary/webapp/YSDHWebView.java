/*
 * The WebView subclass the web screens use; setOnTitleChange adapts ElroLorWebView's title
 * listener to the one-method ITitleChange.
 */
package com.elrolor.ysdhlibrary.webapp;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrolor.hdbaselibrary.ui.ElroLorWebView;

/**
 * The web app's view: JavaScript on, links open in the view itself.
 */
public class YSDHWebView extends ElroLorWebView {

    public interface ITitleChange {
        void onTitleChange(String title);
    }

    public YSDHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the view load links itself instead of handing them to
        // another app.
        setWebViewClient(new WebViewClient());
    }

    public void setOnTitleChange(final ITitleChange titleChange) {
        setWebTitleListener(new WebTitleListener() {
            @Override
            public void onWebTitleRcv(WebView view, String title) {
                // Passes each received title straight on and drops the WebView argument.
                titleChange.onTitleChange(title);
            }
        });
    }

    /**
     * Hands the scanned product ids to the page's function of the same name.
     */
    public void scanProductListMerge(String ids) {
        // The ids go inside single quotes as given: "12,34" loads
        // javascript:scanProductListMerge('12,34').
        loadUrl("javascript:scanProductListMerge('" + ids + "')");
    }
}
