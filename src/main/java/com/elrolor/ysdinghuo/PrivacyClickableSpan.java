/*
 * Clickable span for the privacy-policy link in the start screen's consent text. A tap opens the
 * privacy page in WebActivity. Drawing removes the underline and uses a white background.
 */
package com.elrolor.ysdinghuo;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elrolor.ysdinghuo.home.WebActivity;

class PrivacyClickableSpan extends ClickableSpan {
    private final StartActivity activity;

    PrivacyClickableSpan(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebActivity.start(activity, "https://site.example/Privacy.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.bgColor = ContextCompat.getColor(activity, R.color.white);
    }
}
