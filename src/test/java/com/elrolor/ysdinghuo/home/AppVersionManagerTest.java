/*
 * Robolectric tests of the update check that WebNoTitleActivity runs when it opens. Each test
 * starts an HTTP server on a free loopback port, answers "/app/version" with the JSON held in
 * answer, and points the static UrlConstants.AIO_URL at it, saving the old value in @Before and
 * restoring it in @After. openAndCheck then polls until the check either shows a dialog or writes
 * an AppVersionManager log line.
 */
package com.elrolor.ysdinghuo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.ysdinghuo.webapp.WebNoTitleActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The update check that the web screen runs when it opens, against an app-check server of the test's
 * own on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionManagerTest {
    private HttpServer server;
    /**
     * The body served to the check; a test must set it before calling openAndCheck.
     */
    private String answer;
    private String aioUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/version", exchange -> {
            // Read on every request, so a test could change it between checks.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        aioUrl = UrlConstants.AIO_URL;
        UrlConstants.AIO_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        UrlConstants.AIO_URL = aioUrl;
    }

    /** Opens the web screen and waits until its check has logged or shown its dialog. */
    private Dialog openAndCheck() throws InterruptedException {
        Robolectric.buildActivity(WebNoTitleActivity.class).setup();
        // Gives the background check up to 8 s.
        long end = System.currentTimeMillis() + 8000;
        while (ShadowDialog.getLatestDialog() == null && ShadowLog.getLogsForTag("AppVersionManager").isEmpty()
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Runs the main looper so that work the check posts back to the main thread, such as
            // showing the dialog, actually happens.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when the check only logged, or when the deadline passed with neither outcome.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // Worked case: version_code 2 is newer than the installed version 1, so a dialog is shown;
        // in the next test, 1 equals 1, so there is only a log line.
        answer = "{\"version_code\": 2, \"url\": \"http://127.0.0.1/app.apk\"}";
        Dialog dialog = openAndCheck();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(com.elrolor.hdbaselibrary.R.id.tv_dialog_title)).getText().toString());
        TextView update = dialog.findViewById(com.elrolor.hdbaselibrary.R.id.btn_dialog_right);
        assertEquals("更新", update.getText().toString());
        update.performClick();
        // Tapping the update button hands the APK link to a viewer via ACTION_VIEW and closes the
        // dialog.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/app.apk", view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionOrUnreachableServerShowsNothing() throws Exception {
        answer = "{\"version_code\": 1, \"url\": \"http://127.0.0.1/app.apk\"}";
        assertNull(openAndCheck());
        assertEquals("newest version 1 is installed", ShadowLog.getLogsForTag("AppVersionManager").get(0).msg);

        // Clearing the log makes the second check's message index 0.
        ShadowLog.clear();
        // With the server stopped, the connection fails, so the check logs a failure and shows no
        // dialog.
        server.stop(0);
        assertNull(openAndCheck());
        assertTrue(ShadowLog.getLogsForTag("AppVersionManager").get(0).msg.startsWith("update check failed"));
    }
}
