/*
 * Checks how DynamicIndexFragment builds the home module page from a FooterBean: each module id
 * picks a view class, and the views go into ll_indexpage_container in sortList order, each after a
 * LinearLayout spacer. The first test launches the real home screen against the stub server's
 * layout, rebuilds the page by leaving and returning, and follows ad and menu taps to the intents
 * they start. The second test builds FooterBeans by hand and hosts the fragment in a bare
 * FragmentActivity.
 */
package com.evvitix.soeasytrade.dynamic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.StartTest;
import com.evvitix.soeasytrade.StubServer;
import com.evvitix.soeasytrade.activity.*;
import com.evvitix.soeasytrade.adapter.FragmentViewPagerAdapter;
import com.evvitix.soeasytrade.dynamic.bean.*;
import com.evvitix.soeasytrade.dynamic.fragment.DynamicIndexFragment;
import com.evvitix.soeasytrade.dynamic.view.*;
import com.evvitix.tradeshanghai.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The module page (DynamicIndexFragment) of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DynamicIndexFragmentTest {

    @Test
    public void modulePageFromServerLayout() throws Exception {
        ActivityController<DynamicMainActivity> c = StartTest.launch();
        DynamicMainActivity a = c.get();
        ViewPager home = StartTest.pager(a);
        assertModules(page(home), DynamicAdsView_10014.class, DynamicMeunView_10015.class,
                DynamicMeunView_10001.class, DynamicMeunView_10002.class, DynamicMeunView_10003.class,
                DynamicMeunView_10004.class, DynamicMeunView_10005.class, DynamicMeunView_10007.class,
                DynamicMeunView_10008.class, DynamicMeunView_10009.class);
        // Away to the third tab and back: the pager builds the page again, the same.
        home.setCurrentItem(2);
        home.setCurrentItem(0);
        ViewGroup list = assertModules(page(home), DynamicAdsView_10014.class, DynamicMeunView_10015.class,
                DynamicMeunView_10001.class, DynamicMeunView_10002.class, DynamicMeunView_10003.class,
                DynamicMeunView_10004.class, DynamicMeunView_10005.class, DynamicMeunView_10007.class,
                DynamicMeunView_10008.class, DynamicMeunView_10009.class);
        // page(home) asks the adapter anew, so it reads the page the pager rebuilt.
        View page = page(home);
        assertEquals("Sample News", ((TextView) page.findViewById(R.id.title_bar_text)).getText());
        assertEquals("Headlines", ((TextView) page.findViewById(R.id.txt_meun_10015_1)).getText());

        // An ad of flag 4 opens its news page.
        ViewPager ads = (ViewPager) list.getChildAt(1).findViewById(R.id.guidePages);
        ads.getChildAt(0).performClick();
        Intent news = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailsNewActivity.class.getName(), news.getComponent().getClassName());
        // The flag 4 ad carries news 103, passed as an int extra.
        assertEquals(103, news.getIntExtra("newsInforId", 0));

        // Menus of Menus_10015: Headlines (4, type 1), Port traffic (19, news 101), About us (21).
        page.findViewById(R.id.iv_meun_10015_bg_1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsHomeChannelActivity4.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("TypeID", 0));
        page.findViewById(R.id.iv_meun_10015_bg_3).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailsNewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(101, i.getIntExtra("newsInforId", 0));
        page.findViewById(R.id.iv_meun_10015_bg_4).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingAbout.class.getName(), i.getComponent().getClassName());
        assertEquals("About us", i.getStringExtra("title"));
        assertTrue(i.getStringExtra("url").endsWith("files/about.html"));

        // Autoplay runs while resumed (a step each 4 s) and stops on pause.
        StubServer.idleUntil(() -> ads.getCurrentItem() == 1);
        // After the pause, waiting past one 4 s step and idling must leave the ads on the same
        // page.
        c.pause();
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ads.getCurrentItem());
    }

    private static View page(ViewPager home) {
        return ((FragmentViewPagerAdapter) home.getAdapter()).getItem(0).getView();
    }

    /** The module views in ll_indexpage_container are the given ones, each after a spacer. */
    private static ViewGroup assertModules(View page, Class<?>... modules) {
        ViewGroup list = (ViewGroup) page.findViewById(R.id.ll_indexpage_container);
        // n modules give 1 + 2n children: with three, spacers sit at 0, 2, 4 and 6 and module k at
        // 2k + 1, so child 3 is modules[3 / 2], modules[1].
        assertEquals(1 + 2 * modules.length, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i % 2 == 0 ? LinearLayout.class : modules[i / 2], list.getChildAt(i).getClass());
        }
        return list;
    }

    /** Modules are placed in sortList order, not in the order of the layout's modules. */
    @Test
    public void sortListOrdersModules() {
        FooterBean footer = new FooterBean();
        footer.setMiddleBeans(Arrays.asList(module("Ads_10014"), module("Menus_10002"), module("Menus_10007")));
        // Each sortList entry takes the next unused module of that type: Menus takes 10002, Ads
        // takes 10014 and the second Menus takes 10007.
        footer.setSortList(Arrays.asList("Menus", "Ads", "Menus"));
        assertModules(show(footer), DynamicMeunView_10002.class, DynamicAdsView_10014.class,
                DynamicMeunView_10007.class);
        // With no sort list the page opens and places no module.
        footer.setSortList(null);
        // A null sortList leaves the container empty, without even the leading spacer.
        assertEquals(0, ((ViewGroup) show(footer).findViewById(R.id.ll_indexpage_container)).getChildCount());
    }

    private static View show(FooterBean footer) {
        DynamicIndexFragment fragment = new DynamicIndexFragment();
        Bundle args = new Bundle();
        args.putSerializable("FooterBean", footer);
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Running the pending transaction now makes getView available at once.
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment.getView();
    }

    private static FooterMiddleBean module(String id) {
        FooterMiddleBean m = new FooterMiddleBean();
        m.setModule_id(id);
        // Each module gets empty backgrounds, one menu titled with its id and one ad with an empty
        // image, so both menu and ad views have an entry to show.
        m.setModule_bg("");
        m.setModule_bgColor("");
        Menus_0_Info menu = new Menus_0_Info();
        menu.setTitle(id);
        m.setMenus_0_Infos(Arrays.asList(menu));
        Ads_0_Info ad = new Ads_0_Info();
        ad.setImage("");
        m.setAds_0_Infos(Arrays.asList(ad));
        return m;
    }
}
