/*
 * Builds a home page from the serialized FooterBean passed in the arguments: an optional title bar
 * goes into the header container, and ad carousels, menu blocks and transparent spacer strips go
 * into the main container. initView turns each middle bean into a view, keeping ads and menus in
 * separate lists in the order the beans appear. addView then interleaves those views following the
 * footer's sort list, so the same bean data can be laid out in a different order. Menu and ad
 * clicks come back through the implemented callbacks and are turned into Intents by their flag.
 * The resume, pause and stop callbacks start and stop the carousels' automatic paging.
 */
package com.evvitix.soeasytrade.dynamic.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvitix.soeasytrade.activity.NewsDetailsNewActivity;
import com.evvitix.soeasytrade.activity.NewsHomeChannelActivity4;
import com.evvitix.soeasytrade.activity.SettingAbout;
import com.evvitix.soeasytrade.bean.MenusMode;
import com.evvitix.soeasytrade.dynamic.bean.Ads_0_Info;
import com.evvitix.soeasytrade.dynamic.bean.FooterBean;
import com.evvitix.soeasytrade.dynamic.bean.FooterMiddleBean;
import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;
import com.evvitix.soeasytrade.dynamic.bean.TopBean;
import com.evvitix.soeasytrade.dynamic.view.DynamicAdsView_10014;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10001;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10002;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10003;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10004;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10005;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10007;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10008;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10009;
import com.evvitix.soeasytrade.dynamic.view.DynamicMeunView_10015;
import com.evvitix.soeasytrade.dynamic.view.DynamicTitleBarView_10020;
import com.evvitix.soeasytrade.dynamic.view.IDynamicMeunView;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener on every ad view and passed as the callback to every menu view
 * except Menus_10009. Menu clicks arriving through either interface end in the same flag-based
 * routing.
 */
public class DynamicIndexFragment extends Fragment implements DynamicAdsView_10014.AdvertisementOnclik,
        DynamicMeunView_10001.IMeunStartIntent, IDynamicMeunView {

    /**
     * Main column that addView fills in sort order; mHeaderContainer holds only the title bar.
     */
    private LinearLayout mContainer;
    private LinearLayout mHeaderContainer;
    private Context mContext;
    private FooterBean footerBean;
    /**
     * Ad views in the order their beans appear among the middle beans; addView takes them in that
     * order for each "Ads" entry.
     */
    private List<LinearLayout> adsViewList = new ArrayList<LinearLayout>();
    /**
     * Menu views of every Menus_ module type, kept in bean order and consumed one per "Menus"
     * entry.
     */
    private List<LinearLayout> meunViewList = new ArrayList<LinearLayout>();
    /**
     * Sequence of "Ads" and "Menus" entries that decides the layout order. Any other entry places
     * no module view, but it can still consume a spacer.
     */
    private List<String> sortList = new ArrayList<String>();
    private LinearLayout meunView;
    private LinearLayout titleBarView;
    /**
     * Single leading spacer, created for the first middle bean only. addView inserts it before the
     * first sort entry and then clears it, so it is placed at most once per build.
     */
    LinearLayout topLayout;
    /**
     * One spacer for each recognized module, added in the same loop pass as its module view.
     */
    private List<LinearLayout> nullLayoutList = new ArrayList<LinearLayout>();

    /**
     * Keys run 0, 1, 2… with no gaps because dynamicAdsViewID is bumped after each put. This lets
     * startAds and stopAds walk the map by index up to its size.
     */
    private Map<Integer, DynamicAdsView_10014> dynamicAdsView_10014maps = new HashMap<Integer, DynamicAdsView_10014>();
    private int dynamicAdsViewID = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_fragment_index, container, false);
        mContext = getActivity();
        mContainer = (LinearLayout) view.findViewById(R.id.ll_indexpage_container);
        mHeaderContainer = (LinearLayout) view.findViewById(R.id.ll_indexpage_head_container);
        linnerMainfragment = (LinearLayout) view.findViewById(R.id.linner_mainfragment);
        // Requires a "FooterBean" Serializable in the arguments; without it the null check below
        // throws.
        footerBean = (FooterBean) getArguments()
                .getSerializable("FooterBean");
        // sortList stays empty when the footer's sort list is null or empty, and addView then
        // places nothing.
        if (footerBean.getSortList() != null && footerBean.getSortList().size() != 0) {
            sortList = footerBean.getSortList();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is built again when the pager re-attaches the fragment: start from empty.
        position = 0;
        adsViewList.clear();
        meunViewList.clear();
        nullLayoutList.clear();
        dynamicAdsView_10014maps.clear();
        dynamicAdsViewID = 0;
        // The order matters: initView must fill the view and spacer lists and topLayout before
        // addView consumes them.
        initTop();
        initView();
        addView();
    }

    /**
     * A title bar is created only when the top bean's module id is "Header_10020"; any other id
     * adds nothing to the header container.
     */
    private void initTop() {
        if (footerBean.getTopBean() != null) {
            TopBean topBean = footerBean.getTopBean();
            if (topBean.getModule_id().equals("Header_10020")) {
                titleBarView = new DynamicTitleBarView_10020(mContext,
                        topBean);
            }
        }
        if (null != titleBarView) {
            mHeaderContainer.addView(titleBarView);
        }
    }

    /**
     * Builds every view without attaching it. Each recognized module yields one view and one
     * spacer. An unrecognized module id yields neither, so it does not shift the spacer count.
     */
    private void initView() {
        // The spacer height is picked from the display width in pixels. A width of 480 gives 13,
        // 720 gives 16, and any other width, for example 1080, keeps 15.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int jianJu = 15;
        if (470 < width && width < 490) {
            jianJu = 13;
        } else if (710 < width && width < 730) {
            jianJu = 16;
        }

        // With no middle beans, all lists stay empty and topLayout stays null, so addView places
        // only spacers (none) and the page background.
        List<FooterMiddleBean> footerMiddleBeans = footerBean.getMiddleBeans();
        if (footerMiddleBeans != null && footerMiddleBeans.size() != 0) {
            boolean isAddLayout = false;
            boolean isFirstAddLayout = false;
            for (FooterMiddleBean footerMiddleBean : footerMiddleBeans) {

                // The flag is never reset inside the loop, so topLayout is built on the first bean
                // only, whatever its module id.
                if (!isFirstAddLayout) {
                    topLayout = new LinearLayout(mContext);
                    topLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, jianJu));
                    topLayout.setBackgroundColor(Color.TRANSPARENT);
                    isFirstAddLayout = true;
                }
                // Module ids are compared with equals on the bean's value, so a bean with a null
                // module id throws here.
                if (footerMiddleBean.getModule_id().equals("Ads_10014")) {
                    DynamicAdsView_10014 adsView_10014 = new DynamicAdsView_10014(mContext);
                    adsView_10014.setOnPageChangeListener();
                    adsView_10014.setAdvertisementOnclik(this);
                    adsView_10014.notifyDataSetChanged(footerMiddleBean.getAds_0_Infos());
                    // Both background setters may run. The colour is applied first, and an image
                    // URL, if present, is applied afterwards with a null colour.
                    if (null != footerMiddleBean.getModule_bgColor() && !"".equals(footerMiddleBean.getModule_bgColor())) {
                        adsView_10014.setRlAdsTitleBg(footerMiddleBean.getModule_bgColor(), null);
                    }
                    if (null != footerMiddleBean.getModule_bg() && !"".equals(footerMiddleBean.getModule_bg())) {
                        adsView_10014.setRlAdsTitleBg(null, footerMiddleBean.getModule_bg());
                    }
                    adsViewList.add(adsView_10014);

                    // The ad view is stored under the current counter before the counter is
                    // incremented, so the first ad is key 0, the second key 1, and so on.
                    dynamicAdsView_10014maps.put(dynamicAdsViewID, adsView_10014);
                    dynamicAdsViewID++;

                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10001")) {
                    // Menus_10001 is the only menu type that also receives the hosting Activity.
                    meunView = new DynamicMeunView_10001(mContext,
                            footerMiddleBean.getMenus_0_Infos(), getActivity(), this,
                            footerMiddleBean.getModule_bg(),
                            footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10001");
                    meunViewList.add(meunView);

                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10002")) {
                    meunView = new DynamicMeunView_10002(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this,
                            footerMiddleBean.getModule_bg(),
                            footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10002");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10003")) {
                    meunView = new DynamicMeunView_10003(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this,
                            footerMiddleBean.getModule_bg(),
                            footerMiddleBean.getModule_bgColor(), 10003);
                    meunView.setTag("Menus_10003");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10004")) {
                    meunView = new DynamicMeunView_10004(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this,
                            footerMiddleBean.getModule_bg(),
                            footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10004");
                    meunViewList.add(meunView);

                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10005")) {
                    meunView = new DynamicMeunView_10005(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this,
                            footerMiddleBean.getModule_bg(),
                            footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10005");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10007")) {
                    meunView = new DynamicMeunView_10007(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this,
                            footerMiddleBean.getModule_bg(),
                            footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10007");
                    meunViewList.add(meunView);

                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10008")) {
                    meunView = new DynamicMeunView_10008(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this,
                            footerMiddleBean.getModule_bg(),
                            footerMiddleBean.getModule_bgColor(), 10008);
                    meunView.setTag("Menus_10008");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10009")) {
                    // Menus_10009 gets no callback or background arguments, so clicks inside it do
                    // not reach this fragment.
                    meunView = new DynamicMeunView_10009(mContext,
                            footerMiddleBean.getMenus_0_Infos());
                    meunView.setTag("Menus_10009");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10015")) {
                    meunView = new DynamicMeunView_10015(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(),
                            footerMiddleBean.getModule_bgColor());

                    meunView.setTag("Menus_10015");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                }

                // Reached after each recognized module, so every module view gets exactly one
                // spacer. The flag is cleared here for the next bean.
                if (isAddLayout) {
                    LinearLayout layout = new LinearLayout(mContext);
                    layout.setTag("isNullLayout");
                    layout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, jianJu));
                    layout.setBackgroundColor(Color.TRANSPARENT);
                    nullLayoutList.add(layout);
                    isAddLayout = false;
                }
            }
        }
    }

    /**
     * This is the insertion index into mContainer. onActivityCreated resets it before the view is
     * built again.
     */
    int position = 0;

    /**
     * Walks the sort list, and after each entry it appends the next unused spacer if one remains.
     * Example: beans Ads, Menus_10001, Ads with sort list Ads, Menus, Ads give top spacer, ad 0,
     * spacer, menu 0, spacer, ad 1, spacer.
     */
    private void addView() {
        boolean isLoadMeun = false;
        int adsindex = 0;
        int meunindex = 0;
        int nullLayoutIndex = 0;
        // Entries beyond the available views add nothing for the module, but they still take a
        // spacer while any are left.
        for (String head : sortList) {
            // Placing topLayout inside the loop means it is added only when the sort list has at
            // least one entry.
            if (topLayout != null) {
                mContainer.addView(topLayout, position++);
                topLayout = null;
            }
            if (head.equals("Ads")) {
                if (adsindex < adsViewList.size()) {
                    mContainer.addView(adsViewList.get(adsindex), position++);
                    adsindex++;
                }
            } else if (head.equals("Menus")) {
                if (!isLoadMeun && meunViewList.size() != 0) {
                    if (meunindex < meunViewList.size()) {
                        mContainer.addView(meunViewList.get(meunindex), position++);
                        meunindex++;
                    }
                }
            }

            // Views are inserted at the running position rather than appended, so they stay in
            // order ahead of any children that mContainer already holds from the layout.
            if (nullLayoutIndex < nullLayoutList.size()) {
                mContainer.addView(nullLayoutList.get(nullLayoutIndex++), position++);
            }
        }

        // The page background image goes on the outer fragment layout, not on mContainer.
        if (null != footerBean.getPage_bg() && !footerBean.getPage_bg().equals("")) {
            setPreBackGroud(linnerMainfragment, footerBean.getPage_bg());
        }
    }

    /**
     * Root layout of the inflated view that receives the page background image.
     */
    private LinearLayout linnerMainfragment;

    /**
     * Returns early on a null or empty URL. Otherwise it hands the URL and the target view to
     * SystemUtil.setImage.
     */
    void setPreBackGroud(View view, String imageUrl) {
        if (null == imageUrl || imageUrl.equals("")) {
            return;
        }
        SystemUtil.setImage(mContext, imageUrl, view);
    }

    @Override
    public void clickMeun(Menus_0_Info menus_0_Info) {
        startActivity(menus_0_Info);
    }

    @Override
    public void startIntent(Menus_0_Info menus_0_Info) {
        startActivity(menus_0_Info);
    }

    @Override
    public void setAdvertisement(View v) {
        // The clicked view must carry an Ads_0_Info tag; the cast throws for any other tag type. A
        // null tag is ignored.
        Ads_0_Info ads_0_Info = (Ads_0_Info) v.getTag();
        if (ads_0_Info != null) {
            Intent intent = null;
            // Only flag 4 opens a screen: the ad's information id is sent as newsInforId to the
            // news detail screen. Every other flag leaves the intent null and nothing starts.
            switch (ads_0_Info.getFlag()) {
                case 4:
                    intent = new Intent(mContext, NewsDetailsNewActivity.class);
                    intent.putExtra("isShowBack", true);
                    intent.putExtra("newsInforId", ads_0_Info.getInforID());
                    intent.putExtra("flag", 4);
                    intent.putExtra("title", "详情");
                    break;

                default:
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }

    }

    /**
     * Copies the menu item into a MenusMode and chooses the target by flag. Flag 21 opens
     * SettingAbout with the title and URL, 4 opens the channel list with TypeID, and 19 opens news
     * detail with the id as newsInforId.
     */
    private void startActivity(Menus_0_Info menus_0_Info) {
        Intent intent = null;
        MenusMode menusMode = new MenusMode();
        menusMode.setId(menus_0_Info.getTypeID());
        menusMode.setName(menus_0_Info.getTitle());
        menusMode.setFlag(menus_0_Info.getFlag());
        menusMode.setUrlSite(menus_0_Info.getUrlSite());
        // A flag of 0, or any flag not listed below, starts nothing.
        if (menusMode.getFlag() != 0) {
            switch (menusMode.getFlag()) {
                case 21:
                    intent = new Intent(mContext, SettingAbout.class);
                    intent.putExtra("title", menusMode.getName());
                    intent.putExtra("url", menusMode.getUrlSite());
                    break;
                case 4:
                    intent = new Intent(mContext, NewsHomeChannelActivity4.class);
                    intent.putExtra("title", menusMode.getName());
                    intent.putExtra("TypeID", menusMode.getId());
                    intent.putExtra("isShowBack", true);
                    break;

                case 19:
                    intent = new Intent(mContext, NewsDetailsNewActivity.class);
                    intent.putExtra("isJpush", false);
                    intent.putExtra("title", menusMode.getName());
                    intent.putExtra("isShowBack", true);
                    intent.putExtra("newsInforId", menusMode.getId());
                    break;

                default:
                    break;
            }
            if (intent != null) {
                // This resolves to Fragment.startActivity(Intent), not to this private overload,
                // because the argument is an Intent.
                startActivity(intent);
            }
        }
    }

    // ------------------------开启或关闭自动播放-----------------------------//

    /**
     * 关闭自动播放
     */
    public void stopAds() {
        if (dynamicAdsView_10014maps == null
                || dynamicAdsView_10014maps.size() == 0) {
            return;
        }
        // Looks up keys 0 to size-1, which match the keys initView assigns, so every carousel
        // receives the stop call.
        for (int i = 0; i < dynamicAdsView_10014maps.size(); i++) {
            DynamicAdsView_10014 adsView_10014 = dynamicAdsView_10014maps.get(i);
            if (adsView_10014 != null) {
                if (dynamicAdsView_10014maps.containsKey(i)) {
                    // Clearing the shared flag here is what lets a later startAds call start
                    // paging again.
                    isStartAutoAds = false;
                    adsView_10014.ExecutorServiceStop();
                }
            }
        }
    }

    /**
     * Shared across all carousels. Once set by startAds, it blocks any further starts until
     * stopAds clears it.
     */
    private boolean isStartAutoAds;

    /**
     * 开启自动播放
     */
    public void startAds() {
        if (dynamicAdsView_10014maps == null
                || dynamicAdsView_10014maps.size() == 0) {
            return;
        }
        // In a single pass, the first carousel that has pages and passes the checks sets the
        // shared flag. After that, the remaining carousels in the same pass are not started.
        for (int i = 0; i < dynamicAdsView_10014maps.size(); i++) {
            DynamicAdsView_10014 adsView_10014 = dynamicAdsView_10014maps
                    .get(i);
            if (adsView_10014 != null) {
                // A carousel reporting zero page views is skipped and does not set the flag, so a
                // later carousel in the same pass can still start.
                if (dynamicAdsView_10014maps.containsKey(i)
                        && adsView_10014.getImg_pageViewsSize() != 0
                        && !isStartAutoAds) {
                    isStartAutoAds = true;
                    adsView_10014.ExecutorServiceStart();
                }
            }
        }
    }

    /**
     * Paging starts before super.onResume. Because of the shared flag, a second resume without a
     * stop in between starts nothing.
     */
    @Override
    public void onResume() {
        // 开启自动播放
        startAds();
        super.onResume();
    }

    /**
     * Stopping is requested in both onPause and onStop. Each call runs the stop loop again and
     * clears the shared flag.
     */
    @Override
    public void onStop() {
        // 关闭自动播放
        stopAds();
        super.onStop();
    }

    @Override
    public void onPause() {
        // 关闭自动播放
        stopAds();
        super.onPause();
    }
}
