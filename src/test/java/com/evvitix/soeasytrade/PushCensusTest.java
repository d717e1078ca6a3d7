/*
 * Exercises two paths against the shared stub server. Push broadcasts are sent to the application
 * with JPush extras, and the activity each one starts is inspected: only an opened news
 * notification should launch the news page. Census calls must reach the server with the device and
 * location values the test sets up. The push helper relies on Robolectric recording started
 * activities and draining the main looper, and the census test waits for asynchronous delivery
 * before reading the server's log.
 */
package com.evvitix.soeasytrade;

import static cn.jpush.android.api.JPushInterface.*;
import static com.evvitix.soeasytrade.service.CensusService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.evvitix.soeasytrade.activity.DynamicMainActivity;
import com.evvitix.soeasytrade.activity.NewsDetailsNewActivity;
import com.evvitix.soeasytrade.service.CensusService;
import com.evvitix.tradeshanghai.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import soeasy.SoEasyServer;

/** Push notifications open news pages; census posts reach the server. */
@RunWith(RobolectricTestRunner.class)
public class PushCensusTest {

    /**
     * A news push payload: type 10 with article id 103. The cases below vary the type, the id or
     * the action around it.
     */
    private static final String NEWS_PUSH = "{\"type\":10,\"id\":103}";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // Called once before any test; censusPostsReachServerWithValuesSent uses the same call to
        // reach the server whose census log it reads.
        StubServer.get();
    }

    /** Sends a push broadcast as the system does and returns the activity it started, if any. */
    private Intent push(String action, String extra) {
        // The title and message extras are fixed filler; only the action and the JSON extra vary
        // between cases.
        app.sendBroadcast(new Intent(action).putExtra(EXTRA_EXTRA, extra)
                .putExtra(EXTRA_TITLE, "t").putExtra(EXTRA_MESSAGE, "m"));
        // Runs the receiver on the main looper before checking for started activities.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when nothing was started, which is what
        // otherPushesOpenNothing asserts. It also consumes the entry, so each call sees only
        // activities from this push.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNewsPushOpensNewsPageWhoseBackGoesHome() {
        Intent news = push(ACTION_NOTIFICATION_OPENED, NEWS_PUSH);
        assertEquals(NewsDetailsNewActivity.class.getName(), news.getComponent().getClassName());
        // The id from the payload must reach the page as newsInforId.
        assertEquals(103, news.getIntExtra("newsInforId", 0));
        assertTrue(news.getBooleanExtra("isJpush", false));

        NewsDetailsNewActivity page =
                Robolectric.buildActivity(NewsDetailsNewActivity.class, news).setup().get();
        WebView web = page.findViewById(R.id.common_news_webview_content);
        // The page URL must carry the article id and the default app id 1001.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("wap.aspx?id=103&app_id=1001"));
        // Back on a page opened from a push must both finish it and start the home screen, so the
        // user does not leave the app.
        page.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        assertEquals(DynamicMainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherPushesOpenNothing() {
        // Covers a wrong type, an unparsable extra and a missing id on the opened action, and then
        // the valid news payload on each action that is not an opened notification.
        String[][] cases = {
                {ACTION_NOTIFICATION_OPENED, "{\"type\":3,\"id\":103}"},
                {ACTION_NOTIFICATION_OPENED, "not json"},
                {ACTION_NOTIFICATION_OPENED, "{\"type\":10}"},
                {ACTION_NOTIFICATION_RECEIVED, NEWS_PUSH},
                {ACTION_MESSAGE_RECEIVED, NEWS_PUSH},
                {ACTION_REGISTRATION_ID, NEWS_PUSH},
                {ACTION_RESTOREPUSH, NEWS_PUSH},
                {ACTION_STOPPUSH, NEWS_PUSH}};
        for (String[] c : cases) {
            // The assertion message names the action and the extra, so a failure shows which case
            // started an activity.
            assertNull(c[0] + " " + c[1], push(c[0], c[1]));
        }
    }

    @Test
    public void censusPostsReachServerWithValuesSent() throws Exception {
        SoEasyServer server = StubServer.get();
        // The server and its census log are shared across tests, so only entries added after this
        // point are checked.
        int before = server.census().size();
        // Fixes the device id so the imei field can be asserted.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860001");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi network so is_wifi is sent as true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String[] methods = {METHOD_app_install, METHOD_app_login, METHOD_app_loginout};
        for (int i = 0; i < 3; i++) {
            // Each call uses a different method name, latitude and location text, so every entry
            // can be matched to its call.
            CensusService.sendCensusThread(app, 31.5 + i, 121.25, "Shanghai " + i, methods[i]);
        }
        // Delivery is asynchronous, so the test polls until three new entries exist.
        StubServer.idleUntil(() -> server.census().size() >= before + 3);

        // Asserting by index assumes the server logged the three calls in the order they were
        // made.
        List<String> got = server.census().subList(before, before + 3);
        for (int i = 0; i < 3; i++) {
            // Each log entry is the method name, a space, then the JSON body. The limit of 2 keeps
            // the spaces inside the JSON, such as in "Shanghai 0", from splitting it further.
            String[] entry = got.get(i).split(" ", 2);
            assertEquals(methods[i], entry[0]);
            JSONObject sent = new JSONObject(entry[1]);
            assertEquals(1001, sent.getLong("app_id"));
            assertEquals(1, sent.getInt("client_type"));
            assertEquals(Build.MODEL + "," + Build.VERSION.RELEASE, sent.getString("client_system"));
            assertEquals("com.evvitix.tradeshanghai", sent.getString("app_package"));
            assertTrue(sent.getBoolean("is_wifi"));
            assertEquals("860001", sent.getString("imei"));
            // A delta of 0 means exact equality; 31.5, 32.5 and 33.5 are exactly representable as
            // doubles.
            assertEquals(31.5 + i, sent.getDouble("x"), 0);
            assertEquals(121.25, sent.getDouble("y"), 0);
            assertEquals("Shanghai " + i, sent.getString("location"));
            assertEquals("1.0", sent.getString("version"));
        }
    }
}
