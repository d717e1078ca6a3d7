/*
 * Tests NewsDetailsNewActivity, which loads a news page into a WebView and learns the page's
 * images through the JsObj "android" interface, and ShowNewImagesActivity, which pages through
 * those images with a row of dots. The shadow WebView only records the URLs it is given, so load
 * plays the browser: it fetches the page itself, fires onPageFinished, and, when the activity
 * asked for the page body with its javascript: URL, passes the body to showSource. Tests then call
 * JsObj directly and read the activity's started intents to see where a tap or link led.
 */
package com.evvitix.soeasytrade.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.evvitix.soeasytrade.AutoInitData;
import com.evvitix.soeasytrade.StubServer;
import com.evvitix.soeasytrade.common.view.PointPageView;
import com.evvitix.soeasytrade.js.JsObj;
import com.evvitix.soeasytrade.util.FileUtil;
import com.evvitix.tradeshanghai.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class NewsPageTest {
    private String base;
    private ArrayList<String> images;

    @Before
    public void setUp() throws Exception {
        base = StubServer.get().base();
        // The app's configuration, as the home screen and the push receiver set it up.
        new AutoInitData();
        String files = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        // FileUtil's root is the parent of the files directory with a trailing slash, e.g.
        // ".../app/files" gives ".../app/".
        new FileUtil(files.substring(0, files.lastIndexOf('/') + 1));
        // The image URLs that page 103 references, in order; the first test expects the viewer to
        // receive exactly this list.
        images = new ArrayList<>(Arrays.asList(base + "files/red.png", base + "files/green.png", base + "files/blue.png"));
    }

    private NewsDetailsNewActivity open(Intent in) {
        return Robolectric.buildActivity(NewsDetailsNewActivity.class, in).setup().get();
    }

    /** The browser's part: fetch the page, report it finished, run the script it was asked to. */
    private static void load(WebView web, String url) throws Exception {
        String html = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity asks for the page's source only by loading this URL in onPageFinished;
        // passing the body to showSource is what fills its image list.
        if (shadowOf(web).getLastLoadedUrl().equals("javascript:window.android.showSource(document.body.innerHTML);")) {
            // Adding 6 skips the six characters of "<body>", leaving just the body's inner HTML.
            js(web).showSource(html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>")));
        }
    }

    private static JsObj js(WebView web) {
        return (JsObj) shadowOf(web).getJavascriptInterface("android");
    }

    @Test
    public void newsPageFromListLoadsItsPageAndOpensTheTappedImage() throws Exception {
        NewsDetailsNewActivity a = open(new Intent().putExtra("newsInforId", "103")
                .putExtra("isShowBack", true).putExtra("flag", 4));
        WebView web = a.findViewById(R.id.common_news_webview_content);
        // Built from the news id, the configured app id and the flag extra: 103, 1001 and 4.
        String url = base + "wap.aspx?id=103&app_id=1001&flag=4";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View loading = a.findViewById(R.id.linner_common_loading);
        // The loading view stays visible until onPageFinished, which load fires.
        assertEquals(View.VISIBLE, loading.getVisibility());
        load(web, url);
        assertEquals(View.GONE, loading.getVisibility());
        // Tapping image 1 opens the viewer with the whole image list and the tapped index.
        js(web).showImage(1);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowNewImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(images, viewer.getStringArrayListExtra("images"));
        assertEquals(1, viewer.getIntExtra("index", -1));
    }

    @Test
    public void onlySameOriginLinksStayInPlace() throws Exception {
        NewsDetailsNewActivity a = open(new Intent().putExtra("newsInforId", 101));
        WebView web = a.findViewById(R.id.common_news_webview_content);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String next = base + "wap.aspx?id=102&app_id=1001&flag=0";
        // A link on the same scheme, host and port that is not a download is loaded in place and
        // no other app is started.
        assertTrue(client.shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Package and archive links in any letter case, an archive named in a query, another host,
        // another port and https all go out as ACTION_VIEW while the page stays on next.
        for (String out : new String[] {base + "files/update.apk", base + "files/a.ZIP", base + "get?f=b.rar",
                "http://example.com/", base.replaceFirst(":\\d+/", ":1/"), base.replace("http:", "https:")}) {
            assertTrue(client.shouldOverrideUrlLoading(web, out));
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(out, view.getDataString());
            assertEquals(next, shadowOf(web).getLastLoadedUrl());
        }
        // A link that no installed app opens leaves the page as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"));
        assertTrue(client.shouldOverrideUrlLoading(web, "market://get/x.apk"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void imageListComesFromTheArticlesDataSrc() throws Exception {
        NewsDetailsNewActivity a = open(new Intent().putExtra("newsInforId", 102));
        WebView web = a.findViewById(R.id.common_news_webview_content);
        // Neither before any page has loaded nor after page 102 loads does showImage(0) start a
        // viewer.
        js(web).showImage(0);
        load(web, base + "wap.aspx?id=102&app_id=1001&flag=0");
        js(web).showImage(0);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Image URLs come only from data-src attributes, whatever the quotes or spaces around "=",
        // so b.png with only src is skipped; the second source, lacking the activity-name heading,
        // leaves the list as a.png and c.png.
        js(web).showSource("<h2 id=\"activity-name\">T</h2><p><img class=\"x\" data-src = 'a.png' width=\"9\">"
                + "<img src=\"b.png\"><img data-src=\"c.png\"/></p>");
        js(web).showSource("<p>no title</p><img data-src=\"z.png\">");
        js(web).showImage(1);
        assertEquals(Arrays.asList("a.png", "c.png"),
                shadowOf(a).getNextStartedActivity().getStringArrayListExtra("images"));
    }

    @Test
    public void openedFromPushBackGoesHome() {
        // Opened from a push, both the back key and, with isShowBack, the title bar's back button
        // finish and start the home screen; otherwise back only finishes.
        NewsDetailsNewActivity a = open(new Intent().putExtra("newsInforId", 103).putExtra("isJpush", true));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals(DynamicMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a = open(new Intent().putExtra("newsInforId", 103).putExtra("isJpush", true).putExtra("isShowBack", true));
        a.findViewById(R.id.title_bar_btn_back).performClick();
        assertTrue(a.isFinishing());
        assertEquals(DynamicMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a = open(new Intent().putExtra("newsInforId", 103));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private ShowNewImagesActivity viewer(int index) {
        Intent in = new Intent().putStringArrayListExtra("images", images).putExtra("index", index);
        ShowNewImagesActivity v = Robolectric.buildActivity(ShowNewImagesActivity.class, in).setup().get();
        // Idling runs the work the viewer posts to the main looper while it sets up.
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    /** The dot drawn larger (the current page's) among the three drawn. */
    private static int dot(ShowNewImagesActivity v) {
        // Drawing the dot view into a bitmap lets the canvas shadow record each circle; the loop
        // keeps the index of the largest radius, the earlier one on a tie.
        Canvas c = new Canvas(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888));
        ((ViewGroup) v.findViewById(R.id.viewGroup)).getChildAt(0).draw(c);
        ShadowCanvas s = shadowOf(c);
        assertEquals(3, s.getCirclePaintHistoryCount());
        int big = 0;
        for (int i = 1; i < 3; i++) {
            big = s.getDrawnCircle(i).radius > s.getDrawnCircle(big).radius ? i : big;
        }
        return big;
    }

    @Test
    public void viewerPagesTheImagesWithDotsInStep() throws Exception {
        ShowNewImagesActivity v = viewer(1);
        ViewPager pager = v.findViewById(R.id.guidePages);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // All three pages hold a drawable only after each image has been fetched from the server.
        StubServer.idleUntil(() -> pager.getChildCount() == 3
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null
                && ((ImageView) pager.getChildAt(2)).getDrawable() != null);
        assertEquals(1, dot(v));
        pager.setCurrentItem(2);
        assertEquals(2, dot(v));
        // Tapping an image closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(v.isFinishing());
        v = viewer(0);
        v.findViewById(R.id.title_bar_btn_back).performClick();
        assertTrue(v.isFinishing());
    }

    @Test
    public void outOfRangeIndexStartsAtTheFirstImage() {
        // An index one past the end, 3, and -1 both fall back to the first image and its dot.
        for (int index : new int[] {3, -1}) {
            ShowNewImagesActivity v = viewer(index);
            assertEquals(0, ((ViewPager) v.findViewById(R.id.guidePages)).getCurrentItem());
            assertEquals(0, dot(v));
        }
    }
}
