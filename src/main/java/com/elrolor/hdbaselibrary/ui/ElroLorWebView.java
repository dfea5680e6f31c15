/*
 * A WebView that draws a thin horizontal progress bar over its content while pages load, and
 * passes page titles to an optional listener. The constructor adds the bar as a child view and
 * installs the inner chrome client, which shows, updates and hides the bar from load progress.
 * onScrollChanged moves the bar with the scroll offset so it stays at the visible top edge.
 */
package com.elrolor.hdbaselibrary.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.tencent.bugly.crashreport.CrashReport;
import com.elrolor.hdbaselibrary.R;

/**
 * 基于{@link android.webkit.WebView } 封装 目前用于集成webview提示进度
 */
public class ElroLorWebView extends WebView {

  private ProgressBar progressbar;

  public void setWebTitleListener(WebTitleListener webTitleListener) {
    this.mWebTitleListener = webTitleListener;
  }

  public interface WebTitleListener{
    void onWebTitleRcv(WebView view, String title);
  }

  private WebTitleListener mWebTitleListener;

  public ElroLorWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // WebView is an AbsoluteLayout, so the bar is placed by x/y. Here it is full width, 10 px
    // tall, and starts at 0,0.
    progressbar=new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
    progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,10,0,0));
    Drawable drawable=context.getResources().getDrawable(R.drawable.web_view_process_bar);
    progressbar.setProgressDrawable(drawable);
    addView(progressbar);
    // The bar and title listener are driven only by this client, so setting another chrome client
    // from outside stops both from updating.
    setWebChromeClient(new WebChromeClient());
    getSettings().setSupportZoom(true);
    getSettings().setBuiltInZoomControls(true);
  }

  /**
   * Child views of a WebView scroll with its content. Moving the bar's x/y to the scroll offset
   * l,t keeps it pinned to the visible top-left; for example, scrolling down 300 px sets y to 300.
   */
  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    AbsoluteLayout.LayoutParams lp= (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
    lp.x=l;
    lp.y=t;
    progressbar.setLayoutParams(lp);
    super.onScrollChanged(l, t, oldl, oldt);
  }

  //监听页面加载进度，实时更新加载进度界面
  public class WebChromeClient extends android.webkit.WebChromeClient{
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // 100 hides the bar. Any other value shows it again if hidden, so a new load that reports 10
      // after a finished one brings the bar back at 10.
      if(newProgress==100){
        progressbar.setVisibility(View.GONE);
      }else{
        if(progressbar.getVisibility()==View.GONE){
          progressbar.setVisibility(View.VISIBLE);
        }
        progressbar.setProgress(newProgress);
      }
      // Turns on Bugly's JavaScript monitoring for this view again on every progress event.
      CrashReport.setJavascriptMonitor(view,true);
      super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      // The listener is optional; titles are dropped when none is set.
      if(mWebTitleListener!=null){
        mWebTitleListener.onWebTitleRcv( view,  title);
      }
    }
  }
}
