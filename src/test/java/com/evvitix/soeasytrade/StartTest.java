/*
 * Drives the home screen built from the stub server's layouts. The static launch helper starts
 * DynamicMainActivity like the launcher and idles until the loading cover is gone; every test goes
 * through it. The tests check the pages and footer tabs of the default layout, header colours and
 * the back-key exit sequence. They switch the static APP_ID_FINAL to select the layouts with
 * middle data and with no pages, restoring it afterwards, and also cover start-up without a
 * network.
 */
package com.evvitix.soeasytrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitix.soeasytrade.activity.DynamicMainActivity;
import com.evvitix.soeasytrade.adapter.FragmentViewPagerAdapter;
import com.evvitix.soeasytrade.dynamic.fragment.DynamicIndexFragment;
import com.evvitix.soeasytrade.dynamic.view.DynamicFootView_10030;
import com.evvitix.soeasytrade.fragment.CommonUIFragment;
import com.evvitix.soeasytrade.fragment.NewsDetailsNewFragment;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.tradeshanghai.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen built from the server's layout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the home screen as the launcher does and waits until its pages are built. */
    public static ActivityController<DynamicMainActivity> launch() throws Exception {
        // Obtains the shared stub server so the layout request has something to answer it.
        StubServer.get();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<DynamicMainActivity> c =
                Robolectric.buildActivity(DynamicMainActivity.class, main).setup();
        View cover = c.get().findViewById(R.id.sys_meihuaing);
        // The cover view hides once the layout has been fetched and the pages built, so its GONE
        // state marks the point where the assertions can start.
        StubServer.idleUntil(() -> cover.getVisibility() == View.GONE);
        return c;
    }

    public static ViewPager pager(DynamicMainActivity a) {
        // vp_main holds one fragment per footer tab, or a single page when the layout has middle
        // data.
        return (ViewPager) a.findViewById(R.id.vp_main);
    }

    @Test
    public void homeScreenFromServerLayout() throws Exception {
        DynamicMainActivity a = launch().get();
        // Footers of layout 1001: Home (22), News (4, type 1), About (19, news 201).
        FragmentViewPagerAdapter pages = (FragmentViewPagerAdapter) pager(a).getAdapter();
        // Three footers give three pages: a module page, a list page for type 1 and a news page
        // for article 201.
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof DynamicIndexFragment);
        assertEquals(1, ((CommonUIFragment) pages.getItem(1)).getArguments().getInt("TypeID"));
        assertEquals(201, ((NewsDetailsNewFragment) pages.getItem(2)).getArguments().getInt("newsInforId"));

        ViewGroup bottom = (ViewGroup) a.findViewById(R.id.ll_indexpage_bottom_container);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // The footer bar takes its background colour from the layout.
        assertEquals(Color.rgb(0x37, 0x47, 0x4F), ((ColorDrawable) bottom.getBackground()).getColor());
        DynamicFootView_10030 tabs = (DynamicFootView_10030) bottom.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("About", ((TextView) tabs.getChildAt(2).findViewById(R.id.txt_planet)).getText());
        // Tapping a tab must move the pager to the matching index, both forward and back.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager(a).getCurrentItem());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager(a).getCurrentItem());

        // Header colours are saved and applied to the module page's title bar.
        assertEquals("C62828", a.getSharedPreferences("Header_bg", Context.MODE_PRIVATE)
                .getString("Header_bg", null));
        View page = pages.getItem(0).getView();
        assertEquals(Color.rgb(0xC6, 0x28, 0x28),
                ((ColorDrawable) page.findViewById(R.id.rl_top_bg).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) page.findViewById(R.id.title_bar_text)).getCurrentTextColor());

        // Back once: a toast; again after 2 s: a toast again; then quickly: the app closes.
        int toasts = ShadowToast.shownToastCount();
        // Other keys, such as volume, are left to the system.
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // onKeyDown returning false for a non-back key means the key is not consumed, and no toast
        // is shown.
        assertFalse(a.onKeyDown(volume.getKeyCode(), volume));
        assertEquals(toasts, ShadowToast.shownToastCount());
        back(a);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        // Both the looper clock and wall time move past 2 s. Whichever clock supplies the press
        // time, the second press then counts as a fresh first press and shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Thread.sleep(2100);
        back(a);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        // This third press comes right after the second, inside the interval, so the activity
        // finishes.
        back(a);
        assertTrue(a.isFinishing());
    }

    private static void back(DynamicMainActivity a) {
        // Going through dispatchKeyEvent exercises the activity's whole key path, not just
        // onKeyDown.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Layout 1002 has middle data: one module page, footer hidden, its footer image applied. */
    @Test
    public void middleDataGivesOneModulePage() throws Exception {
        int saved = ConstData.APP_ID_FINAL;
        // getAppDynamicHomeMenus prefers a non-zero APP_ID_FINAL, so this selects layout 1002. The
        // finally block restores the static so later tests get the default layout.
        ConstData.APP_ID_FINAL = 1002;
        try {
            DynamicMainActivity a = launch().get();
            FragmentViewPagerAdapter pages = (FragmentViewPagerAdapter) pager(a).getAdapter();
            // Middle data replaces the footer tabs with one module page and hides the bottom bar.
            assertEquals(1, pages.getCount());
            assertTrue(pages.getItem(0) instanceof DynamicIndexFragment);
            View bottom = a.findViewById(R.id.ll_indexpage_bottom_container);
            assertEquals(View.GONE, bottom.getVisibility());
            assertEquals("FFFF00", a.getSharedPreferences("Header_bg", Context.MODE_PRIVATE)
                    .getString("Head_font_color", null));
            // The footer image arrives later than the pages, so the test waits until the bar's
            // background becomes a bitmap.
            StubServer.idleUntil(() -> bottom.getBackground() instanceof BitmapDrawable);
        } finally {
            ConstData.APP_ID_FINAL = saved;
        }
    }

    /** Offline: the network error toast and the activity closes; a layout without pages: "no data". */
    @Test
    public void offlineAndEmptyLayout() throws Exception {
        int saved = ConstData.APP_ID_FINAL;
        // Layout 1003 has no pages: the pager ends up empty and the latest toast must be the
        // no-data message.
        ConstData.APP_ID_FINAL = 1003;
        try {
            DynamicMainActivity a = launch().get();
            assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
            assertEquals(0, pager(a).getAdapter().getCount());
        } finally {
            ConstData.APP_ID_FINAL = saved;
        }

        // Built without setup so the network can be removed before onCreate runs. A null active
        // network makes the connectivity check report no connection, so the activity shows the
        // network error and finishes.
        ActivityController<DynamicMainActivity> c = Robolectric.buildActivity(DynamicMainActivity.class);
        shadowOf((ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        c.setup();
        assertEquals(c.get().getString(R.string.index_network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(c.get().isFinishing());
    }
}
