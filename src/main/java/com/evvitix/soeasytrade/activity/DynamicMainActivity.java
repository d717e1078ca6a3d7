/*
 * Builds the home screen from a menu description fetched in the background. Once
 * SoEasyDynamicService returns a DynamicIndexBean, init fills a CustomViewPager with one fragment
 * per supported footer entry, or a single fragment when middle-area data exists. It also applies
 * the footer and header colours and adds a bottom tab bar whose clicks switch pages. Only the
 * first non-null result is used. The loading overlay sys_meihuaing stays visible until init
 * finishes, and back presses go through a double-press exit helper.
 */
package com.evvitix.soeasytrade.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.AutoInitData;
import com.evvitix.soeasytrade.BaseApplication;
import com.evvitix.soeasytrade.adapter.FragmentViewPagerAdapter;
import com.evvitix.soeasytrade.common.view.CustomViewPager;
import com.evvitix.soeasytrade.dynamic.bean.DynamicIndexBean;
import com.evvitix.soeasytrade.dynamic.bean.FooterBean;
import com.evvitix.soeasytrade.dynamic.fragment.DynamicIndexFragment;
import com.evvitix.soeasytrade.dynamic.view.DynamicFootView_10030;
import com.evvitix.soeasytrade.fragment.CommonUIFragment;
import com.evvitix.soeasytrade.fragment.NewsDetailsNewFragment;
import com.evvitix.soeasytrade.service.SoEasyDynamicService;
import com.evvitix.soeasytrade.util.AsyncImageLoader;
import com.evvitix.soeasytrade.util.CommonSetviceUpdateTask;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.util.FileUtil;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicMainActivity extends BaseActivity implements DynamicFootView_10030.IBottomItemClick {
    protected static final String TAG = "DynamicMainActivity";
    /**
     * Pages in pager order; filled by init or addFragment before the adapter is created.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Null until the first successful fetch; once it is set, later results no longer rebuild the
     * screen.
     */
    private DynamicIndexBean dynamicIndexBean;
    private FragmentViewPagerAdapter fragmentPagerAdapter;
    private CustomViewPager customViewPager;
    private Context mContext;
    private FrameLayout sys_meihuaing;

    private LinearLayout mainContainer;
    private LinearLayout headContainerLayout;
    private LinearLayout mBottomContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mContext = this;

        // Without a connection the activity shows a toast and closes at once, so none of the view
        // fields are set.
        if (!SystemUtil.isConnectInternet(this)) {
            SystemUtil.showToast(mContext, getString(R.string.index_network_error));
            finish();
        } else {

            // AutoInitData is constructed only while the service root is still null or empty.
            if (ConstData.WEBSERVECE_ROOT == null || ConstData.WEBSERVECE_ROOT.equals("")) {
                new AutoInitData();
            }
            // FileUtil gets the parent of the files directory and keeps the trailing slash:
            // "/data/data/app/files" becomes "/data/data/app/".
            String AbsolutePath = getApplicationContext().getFilesDir().getAbsolutePath();
            new FileUtil(AbsolutePath.substring(0, AbsolutePath.lastIndexOf("/") + 1));
            // loadData only starts the fetch. Its result is delivered on the main thread after
            // onCreate returns, so findView has already set the views that init uses.
            loadData();
            findView();
        }

    }

    @SuppressWarnings("unused")
    private void isIpVisit() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String ip = null;
                // Probes the three candidate hosts in order on port 8091 and returns the first
                // that answers, or null if none do.
                if (SystemUtil.isConnByHttp(ConstData.ipItems[0] + ":8091/GetDomain.asmx")) {
                        ip = ConstData.ipItems[0];
                } else if (SystemUtil.isConnByHttp(ConstData.ipItems[1] + ":8091/GetDomain.asmx")) {
                        ip = ConstData.ipItems[1];
                } else if (SystemUtil.isConnByHttp(ConstData.ipItems[2] + ":8091/GetDomain.asmx")) {
                        ip = ConstData.ipItems[2];
                }
                return ip;
            }

            @Override
            protected void onPostExecute(String result) {
                // Only null is tested here and the host found is not stored. Data is loaded only
                // when ShareUrl and WEBSERVECE_ROOT are already non-empty.
                if (result != null) {
                    if (!ConstData.ShareUrl.equals("") && !ConstData.WEBSERVECE_ROOT.equals("")) {
                        loadData();
                    }
                } else {
                    SystemUtil.showToast(mContext, getString(R.string.index_network_error));
                    finish();
                }
            }
        }.execute();
    }

    private void findView() {
        headContainerLayout = (LinearLayout) findViewById(R.id.ll_main_head_container);// 标题布局
        mBottomContainer = (LinearLayout) findViewById(R.id.ll_indexpage_bottom_container);

        mainContainer = (LinearLayout) findViewById(R.id.ll_container);
        headContainerLayout.setVisibility(View.GONE);

        sys_meihuaing = (FrameLayout) findViewById(R.id.sys_meihuaing);

    }

    /**
     * 设置底部背景色
     * 
     * @param footColor
     * @param drawableStr
     */
    public void setRlFootBg(String footColor, String drawableStr) {

        // An image path takes priority over the colour. It is cached under images/infor/ with its
        // file name after the last slash, so ".../bg/foot.png" becomes "images/infor/foot.png".
        // The footer background is set when the load callback fires.
        if (drawableStr != null) {
            AsyncImageLoader asyncImageLoader = new AsyncImageLoader(mContext);

            asyncImageLoader.loadDrawable(drawableStr,
                    "images/infor/" + drawableStr.substring(drawableStr.lastIndexOf("/") + 1),
                    new AsyncImageLoader.ImageCallback() {
                        @Override
                        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                            if (mBottomContainer != null) {
                                mBottomContainer.setBackgroundDrawable(imageDrawable);
                            }

                        }
                    }, null);
        } else if (footColor != null) {
            String bgColor = footColor.trim();
            if (bgColor != null && !bgColor.equals("")) {
                // Only a six-character colour is applied, read as RRGGBB hex pairs; other lengths
                // leave the footer background unchanged.
                if (bgColor.length() == 6) {
                    int red = Integer.parseInt(footColor.substring(0, 2), 16);
                    int green = Integer.parseInt(footColor.substring(2, 4), 16);
                    int blue = Integer.parseInt(footColor.substring(4, 6), 16);
                    int color = Color.rgb(red, green, blue);
                    mBottomContainer.setBackgroundColor(color);
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    protected void init() {

        View view = LayoutInflater.from(this).inflate(R.layout.custom_view_pager, null);
        customViewPager = (CustomViewPager) view.findViewById(R.id.vp_main);
        mainContainer.addView(view);

        if (dynamicIndexBean.getControl_bg() != null) {
            String footColor = null;
            String drawableStr = null;
            // A control_bg of up to six characters is treated as a colour and a longer one as an
            // image path, so exactly one of the two arguments is non-null.
            if (dynamicIndexBean.getControl_bg().length() <= 6) {
                footColor = dynamicIndexBean.getControl_bg();
            } else {
                drawableStr = dynamicIndexBean.getControl_bg();
            }
            setRlFootBg(footColor, drawableStr);

        }
        // A header colour from the server is saved together with its font colour. getHeaderColor
        // then loads the saved or default pair into BaseApplication either way.
        if (dynamicIndexBean.getHeader_bg() != null && !dynamicIndexBean.getHeader_bg().equals("")) {
            setHeaderColor(dynamicIndexBean.getHeader_bg(), dynamicIndexBean.getHead_font_color());
        }
        getHeaderColor();

        // Middle-area data takes precedence over footer data. It produces a single page with the
        // page background image, and the bottom bar is hidden.
        if (dynamicIndexBean.getMiddleBean() != null
                && dynamicIndexBean.getMiddleBean().getMiddleBeans() != null
                && dynamicIndexBean.getMiddleBean().getMiddleBeans().size() != 0) {// 有中部数据时只显示一个页面，隐藏底部

            FooterBean footerBean = new FooterBean();
            footerBean.setMiddleBeans(dynamicIndexBean.getMiddleBean().getMiddleBeans());
            footerBean.setSortList(dynamicIndexBean.getMiddleBean().getSortList());

            Fragment fragment = new DynamicIndexFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable("FooterBean", footerBean);
            fragment.setArguments(bundle);

            fragments.add(fragment);

            SystemUtil.setImage(mContext, dynamicIndexBean.getPage_bg(), mainContainer);

            mBottomContainer.setVisibility(View.GONE);

        } else if (dynamicIndexBean.getFooterBeans() != null
                && dynamicIndexBean.getFooterBeans().size() != 0) {// 否则按底部数据添加页面和底部
            addFragment();
            addFooter(dynamicIndexBean.getFooterBeans());
        } else {
            // With neither kind of data, the pager still gets an adapter over the empty page list
            // after the toast.
            SystemUtil.showToast(mContext, "没有数据");

        }

        // The adapter is created only after the page list is complete.
        fragmentPagerAdapter =
                new FragmentViewPagerAdapter(getSupportFragmentManager(), customViewPager, fragments);// ViewPager适配器
        customViewPager.setAdapter(fragmentPagerAdapter);
        customViewPager.setCurrentItem(0, false); // 初始化显示第一个页面
        // Hiding the overlay here ends the loading state whichever branch above ran.
        sys_meihuaing.setVisibility(View.GONE);

        // 自动更新
        CommonSetviceUpdateTask setviceUpdateTask = new CommonSetviceUpdateTask(this, false);
        setviceUpdateTask.execute();
    }

    private static final int HANDLER_CLOSE_MH = 21624;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages with this what value hide the loading overlay; any other message is
            // ignored.
            if (msg.what == HANDLER_CLOSE_MH) {
                sys_meihuaing.setVisibility(View.GONE);
            }
        }

    };

    /**
     * 设置首页的Fragment
     * 
     */
    private void addFragment() {
        if (dynamicIndexBean != null) {

            // Also publishes the shopping flag globally through ConstData.
            ConstData.Is_shopping = dynamicIndexBean.isIs_shopping();
            List<FooterBean> footerBeans = dynamicIndexBean.getFooterBeans();

            if (footerBeans != null) {
                for (int i = 0; i < footerBeans.size(); i++) {
                    FooterBean footerBean = dynamicIndexBean.getFooterBeans().get(i);

                    // Only flags 19, 4 and 22 produce a page; any other flag adds none.
                    switch (footerBean.getFlag()) {
                        case 19:
                            // 单页
                            Fragment newsDetailsNewFragment = new NewsDetailsNewFragment();

                            Bundle danYebundle = new Bundle();
                            danYebundle.putBoolean("isJpush", false);
                            danYebundle.putBoolean("isShowBack", false);
                            // The single-page fragment gets flag 4, no back button, and the
                            // footer's TypeID as its news id.
                            danYebundle.putInt("flag", 4);
                            danYebundle.putInt("newsInforId", footerBean.getTypeID());
                            newsDetailsNewFragment.setArguments(danYebundle);

                            fragments.add(newsDetailsNewFragment);
                            break;
                        case 4:

                            Bundle bundle1 = new Bundle();
                            bundle1.putString("title", footerBean.getTitle());
                            bundle1.putInt("TypeID", footerBean.getTypeID());
                            bundle1.putBoolean("isShowBack", false);

                            Fragment commonUIFragment = new CommonUIFragment();
                            commonUIFragment.setArguments(bundle1);
                            fragments.add(commonUIFragment);
                            break;
                        case 22:

                            Fragment fragment = new DynamicIndexFragment();

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("FooterBean", footerBean);
                            // Flag 22 pages get the whole footer bean plus the screen width from
                            // BaseApplication.
                            bundle.putInt("widthPixels", BaseApplication.screenWidth);

                            fragment.setArguments(bundle);

                            fragments.add(fragment);
                            break;
                    }

                }
            }

        }

    }

    /**
     * 设置预览背景
     * 
     * @param view
     * @param bgImageUrl
     */
    void setPreBackGroud(View view, String bgImageUrl) {
        if (bgImageUrl != null && !bgImageUrl.equals("")) {

            SystemUtil.setImage(mContext, bgImageUrl, view);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        AsyncTask<Void, Integer, DynamicIndexBean> dynamicIndexBeanTask =
                new AsyncTask<Void, Integer, DynamicIndexBean>() {

                    @Override
                    protected DynamicIndexBean doInBackground(Void... params) {
                        return SoEasyDynamicService.getAppDynamicHomeMenus();
                    }

                    @Override
                    protected void onPostExecute(DynamicIndexBean result) {
                        if (result != null) {

                            // init is called only here, so it runs at most once per activity. A
                            // null result leaves the overlay shown.
                            if (dynamicIndexBean == null) {
                                dynamicIndexBean = result;
                                init();
                            }
                        }

                    }
                };
        dynamicIndexBeanTask.execute();

    }

    /**
     * 添加底部
     * 
     * @param footerBeans
     */
    private void addFooter(List<FooterBean> footerBeans) {
        DynamicFootView_10030 dynamicFootView_10030 =
                new DynamicFootView_10030(mContext, footerBeans, this);
        mBottomContainer.addView(dynamicFootView_10030);

    }

    /**
     * Tab点击事件回调
     */
    @Override
    public void itemClick(FrameLayout iconLayout, ImageView tabIconImageView, TextView tabTextView,
            int position) {
        // The tab position is used directly as the page index, and false switches pages without
        // the scroll animation.
        customViewPager.setCurrentItem(position, false);
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The current time and a 2000 ms window go to SystemUtil.DoubleClickExit. Returning
            // true consumes the back key, so the default handling does not finish the activity.
            SystemUtil.DoubleClickExit(this,
                    System.currentTimeMillis(),
                    2000,
                    "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
