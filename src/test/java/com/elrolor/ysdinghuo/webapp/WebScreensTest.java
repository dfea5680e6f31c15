/*
 * Robolectric tests of the web screens. Each test calls a screen's static start method from a
 * plain caller activity, then open() replays the intent recorded on the caller's shadow into the
 * target screen. The assertions read the ShadowWebView's last loaded URL, its chrome client and
 * the title bar. The user_info record in ShareDataManager selects the bar colours. The static
 * AIO_URL is pointed at a local port for each test and restored afterwards, so the update check
 * these screens run does not reach a real server.
 */
package com.elrolor.ysdinghuo.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.ysdhlibrary.webapp.YSDHWebView;
import com.elrolor.ysdinghuo.R;
import com.elrolor.ysdinghuo.home.WebActivity;
import com.elrolor.ysdinghuo.order.OrderDetailActivity;
import com.elrolor.ysdinghuo.setting.BindPhoneWebActivity;
import com.elrolor.yunshllibrary.storage.ShareDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web screens, each opened through its own start method.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String aioUrl;

    @Before
    public void pointTheUpdateCheckAtAClosedLocalPort() {
        aioUrl = UrlConstants.AIO_URL;
        // Port 9 on loopback, which the tests expect to be closed, so the update check fails
        // locally without showing a dialog.
        UrlConstants.AIO_URL = "http://127.0.0.1:9";
    }

    @After
    public void restore() {
        UrlConstants.AIO_URL = aioUrl;
    }

    /** A screen of the app's that the start calls come from. */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /** Opens the screen that the last start call asked for. */
    private <T extends Activity> T open(Class<T> screen) {
        // Consumes the intent recorded on the caller, so each call must follow exactly one start
        // call.
        return Robolectric.buildActivity(screen, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static ShadowWebView web(YSDHWebView view) {
        // Only narrows shadowOf to the ShadowWebView type, so that the web-view shadow methods can
        // be called.
        return shadowOf(view);
    }

    @Test
    public void noTitleScreenOpensTheTargetOverTheRootAndMergesScans() {
        // The notification entry loads the target page, while the screen's own intent url is the
        // web app's root, so the root sits under the target.
        WebNoTitleActivity.startWithNotification(caller, "https://m.shop.example/order/9");
        WebNoTitleActivity activity = open(WebNoTitleActivity.class);
        YSDHWebView view = activity.getWebView();
        assertEquals("https://m.shop.example/order/9", web(view).getLastLoadedUrl());
        assertEquals(UrlConstants.BASE_WEBAPP_URL, activity.getIntent().getStringExtra("url"));

        ShareDataManager.getInstance().save(app, "scan_list", "11,12");
        // Request 100 with result 102 leaves the page alone; result 101 merges the saved scan list
        // into the page as a JavaScript call with "11,12" quoted.
        activity.onActivityResult(100, 102, null);
        assertEquals("https://m.shop.example/order/9", web(view).getLastLoadedUrl());
        activity.onActivityResult(100, 101, null);
        assertEquals("javascript:scanProductListMerge('11,12')", web(view).getLastLoadedUrl());
    }

    @Test
    public void titledScreenTakesThePageTitleWalksBackAndColoursTheBar() {
        // A seller (type_ 1) gets the blue #20ade5 bar with white title text; the buyer (type_ 3)
        // case below gets a white bar with black text.
        ShareDataManager.getInstance().save(app, "user_info", "{\"type_\":1,\"company_id_\":8}");
        WebHaveTitleActivity.start(caller, "https://m.shop.example/a", "订单");
        WebHaveTitleActivity activity = open(WebHaveTitleActivity.class);
        TextView title = activity.findViewById(R.id.tv_title_center);
        assertEquals("订单", title.getText().toString());
        assertEquals(Color.parseColor("#20ade5"), ((ColorDrawable) activity.findViewById(R.id.tpl_title).getBackground()).getColor());
        assertEquals(Color.WHITE, title.getCurrentTextColor());

        YSDHWebView view = activity.getWebView();
        // The page's own title replaces the one passed to start.
        web(view).getWebChromeClient().onReceivedTitle(view, "订单详情");
        assertEquals("订单详情", title.getText().toString());

        // Back steps through the web history while there is any, and finishes the screen only when
        // there is none.
        web(view).setCanGoBack(true);
        activity.findViewById(R.id.tv_title_back).performClick();
        assertEquals(1, web(view).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web(view).setCanGoBack(false);
        activity.findViewById(R.id.tv_title_back).performClick();
        assertTrue(activity.isFinishing());

        ShareDataManager.getInstance().save(app, "user_info", "{\"type_\":3,\"company_id_\":8}");
        WebActivity.start(caller, "https://site.example/agreement.html");
        WebActivity buyer = open(WebActivity.class);
        assertEquals("https://site.example/agreement.html", web(buyer.getWebView()).getLastLoadedUrl());
        assertEquals(Color.WHITE, ((ColorDrawable) buyer.findViewById(R.id.tpl_title).getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) buyer.findViewById(R.id.tv_title_center)).getCurrentTextColor());
        web(buyer.getWebView()).setCanGoBack(true);
        // Close finishes the screen even when the web history could still go back.
        buyer.findViewById(R.id.tv_title_close).performClick();
        assertTrue(buyer.isFinishing());
    }

    @Test
    public void orderDetailLoadsTheOrderPage() {
        OrderDetailActivity.start(caller, 42);
        OrderDetailActivity activity = open(OrderDetailActivity.class);
        // Worked URL: order id 42 is sent to the base URL's /OrderDetail page as the order_ query
        // parameter.
        assertEquals(UrlConstants.BASE_WEBAPP_URL + "/OrderDetail?order_=42", web(activity.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void bindPhonePageReportsSuccessThroughTheBridge() throws Exception {
        BindPhoneWebActivity activity = Robolectric.buildActivity(BindPhoneWebActivity.class,
                new android.content.Intent(app, BindPhoneWebActivity.class).putExtra("company", 12).putExtra("login", "abc"))
                .setup().get();
        ShadowWebView view = web(activity.getWebView());
        // Company 12 and login "abc" build the store12 host with a login_ parameter.
        assertEquals("https://store12.shop.example/bind?login_=abc", view.getLastLoadedUrl());

        // The page reaches the screen through the JavaScript interface registered as "android".
        Object bridge = view.getJavascriptInterface("android");
        java.lang.reflect.Method bindPhoneSuccess = bridge.getClass().getMethod("bindPhoneSuccess", String.class);
        // Needed when the bridge's class is not public, since reflection cannot otherwise call its
        // method from this package.
        bindPhoneSuccess.setAccessible(true);
        bindPhoneSuccess.invoke(bridge, "13800000000");
        // The result code and toast appear only after the main looper runs, so it is idled before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800000000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressBarShowsWhileLoadingAndHidesAtTheEnd() {
        WebNoTitleActivity.start(caller, "https://m.shop.example/c");
        YSDHWebView view = open(WebNoTitleActivity.class).getWebView();
        // The progress bar is the web view's first child.
        ProgressBar bar = (ProgressBar) view.getChildAt(0);
        // Progress 100 hides the bar; any lower value, here 40, shows it and sets its progress.
        web(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
        web(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
    }
}
