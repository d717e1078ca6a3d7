/*
 * Builds a news-channel screen. It reads news types from the local database, turns each one into a
 * radio button in a horizontally scrolling tab strip, and gives the same list to a pager adapter,
 * so button i and page i stand for the same type. Paging and tab taps are kept in step: a swipe
 * clicks the matching button, and a checked button slides the indicator, selects the page and
 * scrolls the strip. The screen width passed in the arguments makes each tab and the indicator a
 * quarter of the screen wide. The title bar's text and background colors come from
 * application-wide settings.
 */
package com.evvitix.soeasytrade.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.BaseApplication;
import com.evvitix.soeasytrade.activity.BaseActivity;
import com.evvitix.soeasytrade.adapter.TabFragmentPagerAdapter;
import com.evvitix.soeasytrade.bean.NewsTypes;
import com.evvitix.soeasytrade.common.view.FuViewPager;
import com.evvitix.soeasytrade.common.view.NewsSyncHorizontalScrollView;
import com.evvitix.soeasytrade.header.view.CommonTitleBar;
import com.evvitix.soeasytrade.sqldata.NewsInforHelper;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

import java.util.List;

/**
 * 带切换指示器的新闻栏目页面
 */

public class NewsChannelMainFragment extends Fragment {

    protected static final String TAG = "NewsHomeChannelActivity3";

    private NewsSyncHorizontalScrollView mHsv;// 顶部导航条
    private LayoutInflater mInflater;
    /**
     * Equals widthPixels / 4 and is also each tab button's width, so the indicator covers exactly
     * one tab.
     */
    private int indicatorWidth;// 导航指示器宽度
    private FuViewPager mViewPager;
    private TabFragmentPagerAdapter mAdapter;// 每个栏目的内容布局适配器
    private NewsInforHelper helper;// 数据库操作类对象

    private ImageView iv_nav_indicator;// 下面的切换指示器
    private RadioGroup rg_nav_content;// 栏目内容
    private ImageView iv_nav_left;
    private ImageView iv_nav_right;
    private RelativeLayout rl_nav;
    /**
     * Read from the "widthPixels" argument. It stays 0 when there are no arguments, which makes
     * the tabs and the indicator zero-wide.
     */
    private int widthPixels;
    private ImageView loadLayout;

    private RelativeLayout headBgLayout;
    private CommonTitleBar newsTitleBar;

    /**
     * The indicator is moved only by a fill-after animation and never by layout, so this holds its
     * current drawn offset from its layout position, which is the start point of the next
     * animation.
     */
    private int currentIndicatorLeft = 0;// 当前指示器的left起始位置
    private BaseActivity baseActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 接收需要的屏幕信息记录变量值
        Bundle bundle = getArguments();
        if (bundle != null) {
            widthPixels = bundle.getInt("widthPixels");
        }

        View rootView = inflater.inflate(
                R.layout.news_home_channel_layout2, container, false);
        baseActivity = (BaseActivity) getActivity();
        // Copies APP_ID into APP_ID_FINAL only while APP_ID_FINAL is still 0, so a value set
        // elsewhere is kept; the detail fragment prefers APP_ID_FINAL when it builds its page
        // address.
        if (ConstData.APP_ID_FINAL == 0) {
            ConstData.APP_ID_FINAL = ConstData.APP_ID;
        }
        rl_nav = (RelativeLayout) rootView.findViewById(R.id.rl_nav);
        mHsv = (NewsSyncHorizontalScrollView) rootView
                .findViewById(R.id.mHsv);
        rg_nav_content = (RadioGroup) rootView
                .findViewById(R.id.rg_nav_content);
        iv_nav_indicator = (ImageView) rootView.findViewById(R.id.iv_nav_indicator);
        iv_nav_left = (ImageView) rootView.findViewById(R.id.iv_nav_left);
        iv_nav_right = (ImageView) rootView.findViewById(R.id.iv_nav_right);
        newsTitleBar = (CommonTitleBar) rootView.findViewById(R.id.channel_title_bar);
        mViewPager = (FuViewPager) rootView.findViewById(R.id.mViewPager);
        loadLayout = (ImageView) rootView.findViewById(R.id.iv_home_channel_defaultImg);
        headBgLayout = (RelativeLayout) rootView.findViewById(R.id.head_bg);

        // Buttons are added in initView before any listener is attached, so building the tabs
        // fires no selection handling.
        initView();
        setListener();
        return rootView;
    }

    private void initView() {
        if (helper == null) {
            helper = new NewsInforHelper(baseActivity);
        }

        newsTitleBar.setTitleText(R.string.common_news_title_news);
        // The title text depends on APP_ID; any value other than the single listed case gets the
        // default title.
        switch (ConstData.APP_ID) {
            case 1133:
                newsTitleBar.setTitleText("特卖");
                break;
            default:
                newsTitleBar.setTitleText("热点");
                break;
        }

        newsTitleBar.setBackButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.finish();
            }
        });

        setHeaderBackGroud(newsTitleBar.getTitleView());

        // 设置indicator的长度
        indicatorWidth = widthPixels / 4;
        ViewGroup.LayoutParams cursor_Params = iv_nav_indicator
                .getLayoutParams();
        cursor_Params.width = indicatorWidth;// 指示器长度为屏幕的1/4
        iv_nav_indicator.setLayoutParams(cursor_Params);
        // 设置标题 左右两个指示器
        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, baseActivity,
                widthPixels);
        mInflater = (LayoutInflater) baseActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        List<NewsTypes> types = helper.getTypes();

        // When the database returns no types, the loading placeholder image stays visible and no
        // tabs or pages are built.
        if (helper != null && types != null && types.size() != 0) {
            loadLayout.setVisibility(View.GONE);

            InitloadTitle(types);
        }
    }

    private void setListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clicking the button checks it, which runs the checked-change listener below;
                // that listener then calls setCurrentItem with the page that is already selected.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
                    rg_nav_content.getChildAt(position).performClick();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        this.rg_nav_content
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // checkedId doubles as the child index because initNavigationHSV sets each
                        // button's id to its position; the null check skips ids outside the child
                        // range.
                        if (rg_nav_content.getChildAt(checkedId) != null) {
                            // Animates only along x, from the last drawn offset to the new
                            // button's left edge; with 270-pixel tabs, moving from tab 1 to tab 3
                            // slides from 270 to 810.
                            TranslateAnimation animation = new TranslateAnimation(
                                    currentIndicatorLeft,
                                    rg_nav_content.getChildAt(checkedId).getLeft(), 0f, 0f);
                            animation.setInterpolator(new LinearInterpolator());
                            animation.setDuration(100);
                            // Keeps the indicator drawn at the end offset after the 100 ms
                            // animation ends.
                            animation.setFillAfter(true);

                            iv_nav_indicator.startAnimation(animation);
                            mViewPager.setCurrentItem(checkedId);
                            currentIndicatorLeft = rg_nav_content.getChildAt(checkedId).getLeft();

                            // 少于三个栏目时无需滚动
                            if (rg_nav_content.getChildCount() > 2) {
                                mHsv.smoothScrollTo(
                                        (checkedId > 1 ? rg_nav_content.getChildAt(checkedId).getLeft() : 0)
                                                - rg_nav_content.getChildAt(2).getLeft(), 0);
                            } else {
                                mHsv.smoothScrollTo(0, 0);
                            }
                        }
                    }
                });
    }

    /**
     * 初始化HSV控件
     */
    private void initNavigationHSV(NewsTypes newsType, int i) {

        RadioButton rb = (RadioButton) mInflater.inflate(
                R.layout.nav_radiogroup_item, null);
        // The id equals the index so the checked-change listener can use checkedId both as the
        // child index and as the pager position.
        rb.setId(i);
        rb.setText(newsType.getTypeName());

        // Fixed width of a quarter screen, full strip height.
        rb.setLayoutParams(new ViewGroup.LayoutParams(
                indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        rg_nav_content.addView(rb);

    }

    /**
     * 初始化标题
     */
    private void InitloadTitle(List<NewsTypes> result) {
        // Clears earlier buttons so a repeat call doesn't duplicate tabs; ids restart at 0.
        rg_nav_content.removeAllViews();
        for (int i = 0; i < result.size(); i++) {

            NewsTypes newsType = result.get(i);
            initNavigationHSV(newsType, i);
        }
        // The adapter gets the same list in the same order as the buttons, which keeps page i and
        // button i matched.
        mAdapter = new TabFragmentPagerAdapter(
                getFragmentManager(), result);
        mViewPager.setAdapter(mAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper is created in initView; closing it here releases the database helper when the
        // fragment is destroyed.
        if (helper != null) {
            this.helper.close();
        }
    }

    private void setHeaderBackGroud(TextView titleBarText) {
        // Reads the font color as two hex digits each for red, green and blue; for example
        // "FF8800" gives 255, 136, 0. The string needs at least six characters.
        if (BaseApplication.headerFontColor != null && !BaseApplication.headerFontColor.equals("")) {
            int r = Integer.parseInt(BaseApplication.headerFontColor.substring(0, 2), 16);
            int g = Integer.parseInt(BaseApplication.headerFontColor.substring(2, 4), 16);
            int b = Integer.parseInt(BaseApplication.headerFontColor.substring(4, 6), 16);
            int CodeColor = Color.rgb(r, g, b);
            titleBarText.setTextColor(CodeColor);
        }
        if (BaseApplication.headerColor != null && !BaseApplication.headerColor.equals("")) {
            // Exactly six characters are treated as a hex color. Longer strings are passed to
            // SystemUtil.setImage as the header background, and shorter non-empty ones give a
            // black background.
            if (BaseApplication.headerColor.length() == 6) {
                int r = Integer.parseInt(BaseApplication.headerColor.substring(0, 2), 16);
                int g = Integer.parseInt(BaseApplication.headerColor.substring(2, 4), 16);
                int b = Integer.parseInt(BaseApplication.headerColor.substring(4, 6), 16);
                int CodeColor = Color.rgb(r, g, b);
                headBgLayout.setBackgroundColor(CodeColor);
            } else if (BaseApplication.headerColor.length() >= 6) {
                SystemUtil.setImage(baseActivity, BaseApplication.headerColor, headBgLayout);
            } else {
                headBgLayout.setBackgroundColor(Color.BLACK);
            }
        }
    }
}
