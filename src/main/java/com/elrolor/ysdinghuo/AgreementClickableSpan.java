/*
 * Clickable span for the agreement link in the start screen's consent text. A tap opens the
 * agreement page in WebActivity. Drawing drops the underline and paints a white background behind
 * the linked text.
 */
package com.elrolor.ysdinghuo;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elrolor.ysdinghuo.home.WebActivity;

class AgreementClickableSpan extends ClickableSpan {
    private final StartActivity activity;

    AgreementClickableSpan(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebActivity.start(activity, "https://site.example/agreement.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.bgColor = ContextCompat.getColor(activity, R.color.white);
    }
}
