package com.elrolor.ysdinghuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.ysdhlibrary.YSLibrary;
import com.elrolor.ysdinghuo.auth.LoginWebActivity;
import com.elrolor.ysdinghuo.home.HomePageActivity;
import com.elrolor.ysdinghuo.home.SplashActivity;
import com.elrolor.ysdinghuo.home.WebActivity;
import com.elrolor.ysdinghuo.webapp.WebNoTitleActivity;
import com.elrolor.yunshllibrary.storage.ShareDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The launcher's screen: first-run consent, its links, the routing of later runs, then the splash and
 * the sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The Robolectric application, whose preferences, files directory and started-activity queue
     * the screen under test writes to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private StartActivity launch() {
        // setup() runs create, start and resume, so the consent dialog is already showing, or the
        // routing timer already running, when the activity is returned.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private boolean firstIn() {
        // Defaults to true, so a fresh install with no stored flag counts as a first run; the flag
        // stays true after a decline and becomes false after consent.
        return app.getSharedPreferences("myWelcome", 0).getBoolean("isFirstIn", true);
    }

    /** Waits for the screen's timer to start the next one. */
    static Intent nextStarted(long timeoutMs) throws InterruptedException {
        // Deadline in wall-clock time; once it passes, the method returns null, which the consent
        // test uses to prove that nothing started too early.
        long end = System.currentTimeMillis() + timeoutMs;
        Intent intent;
        // getNextStartedActivity removes the intent it returns, so each call sees only the screens
        // started since the previous call.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            // The loop advances no looper; it only waits in real time, 50 ms at a time.
            Thread.sleep(50);
        }
        return intent;
    }

    @Test
    public void consentWithTickedBoxStartsTheSdkAndOpensTheSplash() throws Exception {
        StartActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.checkbox_remember)).setChecked(true);
        // The remember box must be ticked first: without it the same right button only shows a
        // toast, as the next test shows.
        dialog.findViewById(com.elrolor.hdbaselibrary.R.id.btn_dialog_right).performClick();

        assertFalse(firstIn());
        // Consent also creates the log file under YSDHProvider in the app's files directory.
        assertTrue(new File(app.getFilesDir(), "YSDHProvider/log.txt").exists());
        // StatService logs only when the base URL is the formal one, so this holds for either
        // build: a log is present exactly when URL equals URLFormal.
        assertEquals(UrlConstants.URL.equals(UrlConstants.URLFormal), !ShadowLog.getLogsForTag("StatService").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.equals("tags [prod]")));
        assertNotNull(YSLibrary.getLibrary().getTencent());
        assertNotNull(YSLibrary.getLibrary().getWeChat());
        assertEquals(app.getString(R.string.wx_id), YSLibrary.getLibrary().getWeChatAppid());

        // Worked timing: nothing starts in the first 2 s, then the splash starts within the next 3
        // s, so the hand-off comes between 2 and 5 s after consent.
        assertNull(nextStarted(2000));
        Intent next = nextStarted(3000);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentWithoutTheBoxOnlyWarnsAndDeclineCloses() {
        StartActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Right button without the ticked box.
        dialog.findViewById(com.elrolor.hdbaselibrary.R.id.btn_dialog_right).performClick();
        assertEquals("您未同意隐私协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // No JPush log means the push SDK is not started before consent is given.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").isEmpty());

        // Declining finishes the screen and leaves isFirstIn true, so the next launch asks again.
        dialog.findViewById(com.elrolor.hdbaselibrary.R.id.btn_dialog_left).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(firstIn());
    }

    @Test
    public void consentLinksOpenTheAgreementAndThePrivacyPages() {
        launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The test expects the agreement link first and the privacy link second.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        links[0].onClick(content);
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://site.example/agreement.html", agreement.getStringExtra("url"));
        links[1].onClick(content);
        assertEquals("https://site.example/Privacy.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * commit() writes the flag synchronously, so the launch below already sees a later run; a null
     * userJson stands for no signed-in user.
     */
    private Intent routeWithStoredUser(String userJson) throws InterruptedException {
        app.getSharedPreferences("myWelcome", 0).edit().putBoolean("isFirstIn", false).commit();
        ShareDataManager.getInstance().save(app, "user_info", userJson);
        StartActivity activity = launch();
        // A later run must skip the consent dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = nextStarted(3000);
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void laterLaunchesRouteByTheStoredUser() throws Exception {
        // With no stored user, the route is the sign-in page.
        assertEquals(LoginWebActivity.class.getName(), routeWithStoredUser(null).getComponent().getClassName());

        // type_ 3 routes to the buyer web app; the company id 7 joins prod as a push tag, and the
        // sorted set lists "7" before "prod".
        Intent buyer = routeWithStoredUser("{\"type_\":3,\"company_id_\":7}");
        assertEquals(WebNoTitleActivity.class.getName(), buyer.getComponent().getClassName());
        assertEquals(UrlConstants.WebURLBuyer, buyer.getStringExtra("url"));
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.equals("tags [7, prod]")));

        // type_ 1 routes to the management web app's "home" page while isManagerH5 is true.
        Intent seller = routeWithStoredUser("{\"type_\":1,\"company_id_\":8}");
        assertEquals(UrlConstants.WebURLManage + "home", seller.getStringExtra("url"));

        // With isManagerH5 false, the same seller goes to the native home page and gets the raw
        // stored JSON as its "data" extra.
        UrlConstants.isManagerH5 = false;
        try {
            Intent home = routeWithStoredUser("{\"type_\":1,\"company_id_\":8}");
            assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("{\"type_\":1,\"company_id_\":8}", home.getStringExtra("data"));
        } finally {
            UrlConstants.isManagerH5 = true;
        }
    }

    @Test
    public void splashTapOpensTheSignInPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's picture is the first child of the content view.
        ImageView picture = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.startup_page_bg, shadowOf(picture.getDrawable()).getCreatedFromResId());
        picture.performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Feeding the captured intent to the sign-in page shows that it loads the web app's base
        // URL.
        LoginWebActivity page = Robolectric.buildActivity(LoginWebActivity.class, login).setup().get();
        assertEquals(UrlConstants.BASE_WEBAPP_URL, shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
