package com.evvitix.soeasytrade.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad pager shared by the news list's and the module page's ad views: one image page per ad (tag = the ad),
 * page dots and the current ad's title below it, a tap on a page goes to the click listener.
 * The layout must hold guidePages, viewGroup, txt_top_item_title_guanggao and iv_common_ads_item_defaultImg.
 */
public abstract class AdsPagerLayout<T> extends LinearLayout {

    protected final Context mContext;
    protected final ViewPager viewPager;
    protected final List<ImageView> pageViews = new ArrayList<ImageView>();
    private final List<String> titles = new ArrayList<String>();
    private final TextView titleView;
    protected final ImageView defaultImg;
    private final PointPageView pointView;
    private OnClickListener pageClickListener;

    protected AdsPagerLayout(Context context, int layoutId) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(layoutId, this);
        viewPager = (ViewPager) findViewById(R.id.guidePages);
        titleView = (TextView) findViewById(R.id.txt_top_item_title_guanggao);
        defaultImg = (ImageView) findViewById(R.id.iv_common_ads_item_defaultImg);
        pointView = new PointPageView(context);
        pointView.setColor(Color.GRAY);
        ((LinearLayout) findViewById(R.id.viewGroup)).addView(pointView);
        viewPager.setAdapter(new AdsAdapter());
    }

    /** The ad's image url. */
    protected abstract String imageOf(T ad);

    /** The ad's title. */
    protected abstract String titleOf(T ad);

    /** Rebuilds the pages from the ads and shows the first; the default image hides once there are pages. */
    protected void showAds(List<T> ads) {
        pageViews.clear();
        titles.clear();
        for (T ad : ads) {
            ImageView page = new ImageView(mContext);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setTag(ad);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onClick(v);
                    }
                }
            });
            SystemUtil.setImage(mContext, imageOf(ad), page);
            pageViews.add(page);
            titles.add(titleOf(ad));
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        pointView.setPageSize(pageViews.size());
        showPage(0);
        defaultImg.setVisibility(pageViews.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Keeps the dots and the title in step with the pager. */
    public void setOnPageChangeListener() {
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /** Listener of taps on a page; the page view carries its ad as tag. */
    protected void setPageClickListener(OnClickListener listener) {
        pageClickListener = listener;
    }

    private void showPage(int position) {
        pointView.setPageIndex(position);
        titleView.setText(position < titles.size() ? titles.get(position) : "");
    }

    /** 广告页 */
    private class AdsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every change, so old ones are always dropped.
            return POSITION_NONE;
        }
    }
}
