/*
 * Tests NewsChannelMainFragment, which turns the news types stored through NewsInforHelper into
 * RadioGroup tabs over a ViewPager of news lists that fill from the stub server. show optionally
 * stores five types, hosts the fragment in a BaseActivity with a width of 320, and waits for the
 * fragment's view. countAndFirstId finds each page's fragment by the tag FragmentPagerAdapter
 * gives it and waits until the server has filled its list.
 */
package com.evvitix.soeasytrade.fragment;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvitix.soeasytrade.StubServer;
import com.evvitix.soeasytrade.activity.BaseActivity;
import com.evvitix.soeasytrade.sqldata.NewsInforHelper;
import com.evvitix.tradeshanghai.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evvitix.soeasytrade.sqldata.NewsStoreTest.type;

@RunWith(RobolectricTestRunner.class)
public class NewsChannelTest {

    private FragmentActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        StubServer.get();
    }

    private void show(boolean withTypes) throws Exception {
        if (withTypes) {
            // Five types with ids 1, 2, 9, 5 and 3; the tabs follow this insert order, as "Centre"
            // at child 1 shows.
            new NewsInforHelper(RuntimeEnvironment.getApplication()).insert_type(Arrays.asList(
                    type(1, "Port"), type(2, "Centre"), type(9, "C"), type(5, "D"), type(3, "E")));
        }
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        NewsChannelMainFragment f = new NewsChannelMainFragment();
        Bundle args = new Bundle();
        // The 80-pixel indicator width checked below follows from this 320.
        args.putInt("widthPixels", 320);
        f.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        StubServer.idleUntil(() -> f.getView() != null);
        root = f.getView();
    }

    /** "count:first id" of the list on the page at position, once the server has filled it. */
    private String countAndFirstId(int position) throws Exception {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
        // fragment.
        String tag = "android:switcher:" + R.id.mViewPager + ":" + position;
        StubServer.idleUntil(() -> list(tag) != null && rows(tag).getCount() > 0);
        ListAdapter a = rows(tag);
        View row = a.getView(0, null, list(tag));
        return a.getCount() + ":" + ((TextView) row.findViewById(R.id.news_id)).getText();
    }

    private ListAdapter rows(String tag) {
        // The ListView wraps its adapter in a HeaderViewListAdapter because of its header or
        // footer views; the news rows come from the wrapped adapter.
        return ((HeaderViewListAdapter) list(tag).getAdapter()).getWrappedAdapter();
    }

    private ListView list(String tag) {
        android.support.v4.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null until the page fragment exists and has a view, so idleUntil can poll without
        // failing.
        return page == null || page.getView() == null ? null
                : (ListView) page.getView().findViewById(R.id.pull_recommend_listView);
    }

    @Test
    public void storedTypesShowAsTabsWithTheirTypesNews() throws Exception {
        show(true);
        RadioGroup tabs = (RadioGroup) root.findViewById(R.id.rg_nav_content);
        assertEquals(5, tabs.getChildCount());
        assertEquals("Centre", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.iv_home_channel_defaultImg).getVisibility());
        assertEquals(80, root.findViewById(R.id.iv_nav_indicator).getLayoutParams().width);
        // On the first tab, the left arrow is hidden and the right one shown.
        assertEquals(View.GONE, root.findViewById(R.id.iv_nav_left).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_nav_right).getVisibility());
        // The type 1 page lists ten news items starting with 101; the type 2 page lists five
        // starting with 201.
        assertEquals("10:101", countAndFirstId(0));
        assertEquals("5:201", countAndFirstId(1));
    }

    @Test
    public void tabsAndPagerStayInStep() throws Exception {
        show(true);
        RadioGroup tabs = (RadioGroup) root.findViewById(R.id.rg_nav_content);
        ViewPager pager = (ViewPager) root.findViewById(R.id.mViewPager);
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(4);
        // The checked id is 4 because each tab's id is its position.
        assertEquals(4, tabs.getCheckedRadioButtonId());
        assertTrue(((RadioButton) tabs.getChildAt(4)).isChecked());
        // The arrows change after the page switch, so the test polls; on the last tab the left
        // arrow shows and the right one hides.
        StubServer.idleUntil(() -> root.findViewById(R.id.iv_nav_left).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.iv_nav_right).getVisibility());
    }

    @Test
    public void noStoredTypesKeepsTheDefaultImage() throws Exception {
        show(false);
        // With no stored types, the default image stays and no tab is made.
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_home_channel_defaultImg).getVisibility());
        assertEquals(0, ((RadioGroup) root.findViewById(R.id.rg_nav_content)).getChildCount());
    }
}
