/*
 * Robolectric tests that open the news channel activity for one news type against the stub server,
 * wait for its first page, then drive the pull-to-refresh list with stepped touch drags and check
 * rows, headers, footer, tip text, toasts and the activities it starts. Each test must call open()
 * first, because it sets the activity and list fields every helper reads. Helpers address the
 * HeaderViewListAdapter directly, so data row i sits after the header views. From the assertions,
 * type 1 gives a 10-row first page with ads and 4 more rows on load more, type 2 gives 5 rows and
 * then an empty page, and type 3 gives no rows and no ads.
 */
package com.evvitix.soeasytrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.evvitix.soeasytrade.StubServer;
import com.evvitix.soeasytrade.activity.NewsDetailsNewActivity;
import com.evvitix.soeasytrade.activity.NewsHomeChannelActivity4;
import com.evvitix.soeasytrade.bean.AdvertModel;
import com.evvitix.soeasytrade.bean.NewsInfor;
import com.evvitix.soeasytrade.bean.NewsInforTwo;
import com.evvitix.soeasytrade.common.view.CommonPullToRefreshListView;
import com.evvitix.soeasytrade.util.FileUtil;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The news list of a type: rows by ShowType, ad header, pull to refresh, load more, taps. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    private NewsHomeChannelActivity4 activity;
    private CommonPullToRefreshListView list;
    /**
     * Server base URL plus "files/", the prefix that image tags and ad images are compared
     * against; it is set once for the whole class.
     */
    private static String files;

    @BeforeClass
    public static void server() throws Exception {
        files = StubServer.get().base() + "files/";
    }

    /** Opens the list of a type with the extras a flag-4 menu gives and waits for the first page. */
    private void open(int type) throws Exception {
        // The app's start (DynamicMainActivity) roots the image cache here before any list can open.
        new FileUtil(RuntimeEnvironment.getApplication().getFilesDir().getParent() + "/");
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), NewsHomeChannelActivity4.class)
                .putExtra("title", "Harbour").putExtra("TypeID", type).putExtra("isShowBack", true);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // list and its views exist before the wait below.
        activity = Robolectric.buildActivity(NewsHomeChannelActivity4.class, menu).setup().get();
        View cover = activity.findViewById(R.id.ivDefaultImg);
        // The test waits for the default image to be hidden as its sign that the first page is on
        // screen; only after that is the list view looked up.
        StubServer.idleUntil(() -> cover.getVisibility() == View.GONE);
        list = (CommonPullToRefreshListView) activity.findViewById(R.id.pull_recommend_listView);
    }

    private HeaderViewListAdapter adapter() {
        return (HeaderViewListAdapter) list.getAdapter();
    }

    private int rows() {
        // Counts data rows only, because the wrapped adapter leaves out the header and footer
        // views.
        return adapter().getWrappedAdapter().getCount();
    }

    private View row(int i) {
        // Asks for a view with no view to reuse, so each call returns a view bound to row i's
        // current data.
        return adapter().getView(adapter().getHeadersCount() + i, null, list);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A finger drag on the list, slow (20 px a 200 ms) so that it stops where it ends, without a fling. */
    private void drag(int from, int to) {
        // All events share one down time, and each step moves the event time 200 ms forward.
        long down = SystemClock.uptimeMillis(), t = down;
        int y = from;
        list.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, 160, y, 0));
        // The step is 20 px, so to - from must be a multiple of 20 or y never equals to; drag(200,
        // 240) makes 2 moves and drag(200, -3000) makes 160.
        while (y != to) {
            y += to > from ? 20 : -20;
            list.dispatchTouchEvent(MotionEvent.obtain(down, t += 200, MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, t + 200, MotionEvent.ACTION_UP, 160, y, 0));
    }

    private String opened() {
        // Robolectric removes the intent it returns, so each call checks the next started
        // activity; if nothing was started, next is null and the test fails here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        // String.valueOf compares the id as text, whatever type the extra was stored with.
        return String.valueOf(next.getExtras().get("newsInforId"));
    }

    private View header(int position) {
        // Positions below the header count return the header views themselves: 0 is the pull
        // header with the tip text, and 1 is the ad header when there is one.
        return adapter().getView(position, null, list);
    }

    private String tip() {
        return text(header(0), R.id.head_tipsTextView);
    }

    private View footer() {
        // The last combined position is the load-more footer.
        return header(adapter().getCount() - 1);
    }

    /** Up past the last row: the list stops there and asks for the next page. */
    private void scrollToEnd() {
        drag(200, -3000);
    }

    /** Down to the top and on, past the pull header's height. */
    private void pull() {
        drag(200, 4000);
    }

    @Test
    public void menuOpensListThatRefreshesLoadsMoreAndOpensNews() throws Exception {
        open(1);
        assertEquals("Harbour", text(activity.findViewById(R.id.view_titleber), R.id.title_bar_text));
        assertEquals(10, rows());
        View ads = header(1);
        assertEquals("Trade fair in pictures", text(ads, R.id.txt_top_item_title_guanggao));
        // Load more appends 4 rows (10 to 14), and the pull that follows replaces them with one
        // page of 10 again.
        scrollToEnd();
        StubServer.idleUntil(() -> rows() == 14);
        pull();
        StubServer.idleUntil(() -> rows() == 10);
        // The position passed includes the headers, and the fifth data row holds news 105.
        list.performItemClick(row(4), adapter().getHeadersCount() + 4, 4);
        assertEquals("105", opened());
        ((ViewPager) ads.findViewById(R.id.guidePages)).getChildAt(0).performClick();
        assertEquals("103", opened());
    }

    @Test
    public void rowLayoutFollowsShowType() throws Exception {
        open(1);
        // Rows 0, 1 and 2 use three different layouts, so each is read through its own view ids.
        View news = row(0), text = row(1), photos = row(2);
        assertEquals("Port traffic up in spring", text(news, R.id.list_title_text));
        assertEquals("Container volume grew for the third month.", text(news, R.id.list_abstract_text));
        // The image URL is read from the image view's tag.
        assertEquals(files + "blue.png", news.findViewById(R.id.list_item_image).getTag());
        assertEquals(View.VISIBLE, news.findViewById(R.id.rl_Is_expand).getVisibility());
        // The expanded row's view, reused for a row that is not expanded, hides the expand area.
        View reused = adapter().getView(adapter().getHeadersCount() + 3, news, list);
        assertEquals("104", text(reused, R.id.news_id));
        assertEquals(View.GONE, reused.findViewById(R.id.rl_Is_expand).getVisibility());
        assertEquals("New metro line opens", text(text, R.id.tv_new_list_title));
        assertEquals("102", text(text, R.id.news_id));
        assertEquals(View.GONE, text.findViewById(R.id.rl_Is_expand).getVisibility());
        assertEquals("Trade fair in pictures", text(photos, R.id.photo_title_text));
        assertEquals(files + "red.png", photos.findViewById(R.id.left_image).getTag());
        assertEquals(files + "green.png", photos.findViewById(R.id.mid_image).getTag());
        assertEquals(files + "blue.png", photos.findViewById(R.id.right_image).getTag());
    }

    @Test
    public void shortPullDoesNothingLoadMoreAppendsRefreshReplaces() throws Exception {
        open(1);
        // A 40 px pull in 2 steps does not start a refresh, so the tip stays at its idle text.
        drag(200, 240);
        assertEquals("下拉刷新", tip());
        scrollToEnd();
        StubServer.idleUntil(() -> rows() == 14);
        assertEquals("101", text(row(0), R.id.news_id));
        // Row 10 is the first row of the second page, so load more appended the page after the
        // first 10 rows.
        assertEquals("111", text(row(10), R.id.news_id));
        pull();
        // The refreshing tip is read before idling, while the request is still pending; after the
        // reply it returns to the idle text.
        assertEquals("正在刷新...", tip());
        StubServer.idleUntil(() -> rows() == 10);
        assertEquals("101", text(row(0), R.id.news_id));
        assertEquals("下拉刷新", tip());
    }

    @Test
    public void emptyPageEndsLoadMoreUntilRefresh() throws Exception {
        open(2);
        assertEquals(5, rows());
        scrollToEnd();
        // The empty second page changes the footer text and leaves the row count at 5.
        StubServer.idleUntil(() -> text(footer(), R.id.load_more_tv).equals("没有更多了"));
        assertEquals(5, rows());
        scrollToEnd();
        // A second scroll to the end does not show the loading layout.
        assertEquals(View.GONE, footer().findViewById(R.id.loading_layout).getVisibility());
        // The refresh resets the footer text to its load-more wording.
        pull();
        StubServer.idleUntil(() -> text(footer(), R.id.load_more_tv).equals("加载更多"));
    }

    @Test
    public void noAdsRemovesHeaderAndEmptyRefreshToastsOnlyOffline() throws Exception {
        open(3);
        // One header left means the pull header stayed and the ad header was removed.
        assertEquals(1, adapter().getHeadersCount());
        assertEquals(0, rows());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the empty refresh is the one that shows the toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull();
        StubServer.idleUntil(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下拉刷新", tip());
        // A later refresh that brings ads shows the header again.
        NewsInforTwo withAds = new NewsInforTwo();
        withAds.setInfors(new ArrayList<NewsInfor>());
        AdvertModel ad = new AdvertModel();
        ad.setTitle("Back with ads");
        ad.setDescribes(files + "red.png");
        withAds.setAdvertModels(Arrays.asList(ad));
        CommonUIFragment ui = (CommonUIFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.news_brandfragment_container);
        // Calls onPostExecute directly with a page built in the test, without going through the
        // server, to show that a reply with ads brings the ad header back.
        ui.new GetNewsDataTask(false).onPostExecute(withAds);
        assertEquals(2, adapter().getHeadersCount());
        assertEquals("Back with ads", text(header(1), R.id.txt_top_item_title_guanggao));
    }
}
