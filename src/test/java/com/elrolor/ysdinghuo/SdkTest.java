/*
 * Robolectric runs the manifest's application, so YSApplication.onCreate has already called
 * YSSDK.init and registered its listener before each test. The tests then check address
 * replacement, the service proxies, no-login handling and network broadcasts end to end, through
 * real preferences and the app's own toasts.
 */
package com.elrolor.ysdinghuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.elrolor.hdbaselibrary.YSContext;
import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.ysdhlibrary.YSSDK;
import com.elrolor.ysdhlibrary.oauth.OAuthService;
import com.elrolor.ysdinghuo.auth.LoginWebActivity;
import com.elrolor.yunshllibrary.storage.ShareDataManager;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/**
 * The SDK parts as YSApplication joins them: addresses, services, no-login and network changes.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same singleton the library uses, so values saved here are the ones the services read.
     */
    private final ShareDataManager store = ShareDataManager.getInstance();

    @Test
    public void replacedAddressesAreStoredUnderTheKeysReadAtStart() throws Exception {
        // Keeps the static addresses so the finally block can put them back; otherwise later tests
        // would see the loopback addresses.
        String url = UrlConstants.URL, buyer = UrlConstants.WebURLBuyer, manager = UrlConstants.WebURLManage;
        String base = UrlConstants.BASE_WEBAPP_URL, type = UrlConstants.URL_TYPE;
        try {
            // replace sets URL and also stores it under "ysdh_base_url".
            UrlConstants.replace("http://127.0.0.1:8990");
            assertEquals("http://127.0.0.1:8990", UrlConstants.URL);
            assertEquals("http://127.0.0.1:8990", store.getPara("ysdh_base_url"));

            UrlConstants.replaceWeb("http://127.0.0.1:8991/shop", "http://127.0.0.1:8991/mgr");
            assertEquals("http://127.0.0.1:8991/shop", UrlConstants.WebURLBuyer);
            assertEquals("http://127.0.0.1:8991/mgr", UrlConstants.WebURLManage);
            // The web app root follows the manager address, so BaseWebActivity's default start
            // page changes with it.
            assertEquals("http://127.0.0.1:8991/mgr", UrlConstants.BASE_WEBAPP_URL);
            assertEquals("http://127.0.0.1:8991/shop", store.getPara("ysdh_base_web_url_buy"));
            assertEquals("http://127.0.0.1:8991/mgr", store.getPara("ysdh_base_web_url_mgr"));

            // Only the field is checked for the type; no stored key is asserted.
            UrlConstants.replaceType("prod");
            assertEquals("prod", UrlConstants.URL_TYPE);
        } finally {
            UrlConstants.URL = url;
            UrlConstants.WebURLBuyer = buyer;
            UrlConstants.WebURLManage = manager;
            UrlConstants.BASE_WEBAPP_URL = base;
            UrlConstants.URL_TYPE = type;
        }
    }

    @Test
    public void servicesAreLoggingProxiesKeptPerInterface() throws Exception {
        // A seller user, type_ 1 and company 5, for the proxy to return.
        store.save(app, "user_info", "{\"type_\":1,\"company_id_\":5}");
        OAuthService oauth = YSSDK.getService(OAuthService.class);
        // getService hands out a java.lang.reflect.Proxy, and the same one on a second call.
        assertTrue(Proxy.isProxyClass(oauth.getClass()));
        assertSame(oauth, YSSDK.getService(OAuthService.class));
        assertEquals(5, oauth.getUserInfo().getCompany_id_());
        // The proxy logs under the tag HDLibrary once the method has returned.
        assertTrue(ShadowLog.getLogsForTag("HDLibrary").stream().anyMatch(l -> l.msg.equals("after method getUserInfo")));

        // A stored "{" makes Gson throw, and the test shows the proxy passes the original
        // JsonSyntaxException on, neither caught nor wrapped.
        store.save(app, "user_info", "{");
        try {
            oauth.getUserInfo();
            fail("a broken stored user reaches the caller");
        } catch (JsonSyntaxException expected) {
        }

        // The names are fully qualified because several interfaces share a simple name, such as
        // HomeService, OrderService and GoodsService.
        String[] names = {"com.elrolor.hdbaselibrary.print.PrintService", "com.elrolor.ysdhlibrary.userinfo.UserInfoService",
                "ysdhprint.service.GoodsService", "com.elrolor.ysdhlibrary.provider.home.HomeService",
                "com.elrolor.ysdhlibrary.provider.customer.CustomerService", "com.elrolor.ysdhlibrary.provider.order.OrderService",
                "com.elrolor.ysdhlibrary.share.ShareService", "com.elrolor.ysdhlibrary.aio.home.HomeService",
                "com.elrolor.ysdhlibrary.aio.deploylight.DeployLightService", "com.elrolor.ysdhlibrary.aio.goods.GoodsService",
                "com.elrolor.ysdhlibrary.common.CommonService", "com.elrolor.ysdhlibrary.aio.auth.AuthService",
                "com.elrolor.ysdhlibrary.aio.order.OrderService", "com.elrolor.ysdhlibrary.aio.thomenew.HomeNewService",
                "com.elrolor.ysdhlibrary.screen.ScreenService"};
        for (String name : names) {
            Class<?> service = Class.forName(name);
            // The name serves as the failure message, so a missing service is named in the report.
            assertTrue(name, service.isInstance(YSSDK.getService(service)));
        }
    }

    @Test
    public void noLoginOpensSignInAndClearsTheStoredUser() {
        store.save(app, "user_info", "{\"type_\":1,\"company_id_\":5}");
        store.save(app, "token", "t");
        store.save(app, "refresh_token", "r");
        // Expected outcome: the app's unlogin callback starts sign-in, and the stored user and
        // both tokens are cleared.
        YSContext.getLibrary().setNoLogin();

        // The intent the listener passed to startActivity, which Robolectric records instead of
        // launching.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), login.getComponent().getClassName());
        // Needed because the listener starts the screen from the application context, not from an
        // activity.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(store.getPara("user_info"));
        assertNull(store.getPara("token"));
        assertNull(store.getPara("refresh_token"));
    }

    @Test
    public void networkChangesReachTheAppsListener() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // No active network counts as offline when the broadcast arrives.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued broadcast receiver and the toast on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接已断开", ShadowToast.getTextOfLatestToast());

        // A connected Wi-Fi network, so the next broadcast must report that the network is back.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络已恢复", ShadowToast.getTextOfLatestToast());
    }
}
