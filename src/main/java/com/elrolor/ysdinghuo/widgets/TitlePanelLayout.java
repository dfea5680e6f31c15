/*
 * A compound title bar: the constructor inflates layout_title_panel into this view and keeps its
 * three text views, which the setters change directly; nothing else is stored.
 */
package com.elrolor.ysdinghuo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolor.ysdinghuo.R;

/**
 * A screen's title bar: back on the left, the title centred, close on the right.
 */
public class TitlePanelLayout extends RelativeLayout {
    private final TextView back;
    private final TextView title;
    private final TextView close;

    public TitlePanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.layout_title_panel, this);
        back = findViewById(R.id.tv_title_back);
        title = findViewById(R.id.tv_title_center);
        close = findViewById(R.id.tv_title_close);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnClickBacktrack(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    /**
     * Takes a colour int such as 0xFFFFFFFF, not a resource id; the same holds for
     * setCenterTitleTextColor.
     */
    public void setTitleBg(int color) {
        setBackgroundColor(color);
    }

    public void setCenterTitleTextColor(int color) {
        title.setTextColor(color);
    }
}
