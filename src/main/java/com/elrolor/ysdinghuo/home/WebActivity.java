/*
 * A titled web screen; start puts the page address under "url", the key BaseWebActivity.initViews
 * reads, and starts the screen from the given context.
 */
package com.elrolor.ysdinghuo.home;

import android.content.Context;
import android.content.Intent;

import com.elrolor.ysdinghuo.webapp.WebHaveTitleActivity;

/**
 * The titled web screen, opened on a page such as the service agreement.
 */
public class WebActivity extends WebHaveTitleActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
