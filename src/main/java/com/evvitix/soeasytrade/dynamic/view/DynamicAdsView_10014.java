package com.evvitix.soeasytrade.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evvitix.soeasytrade.common.view.AdsPagerLayout;
import com.evvitix.soeasytrade.dynamic.bean.Ads_0_Info;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 动态广告模块 Ads_10014: a page per Ads_0_Info, a title band of the module's colour or image, and autoplay.
 */
public class DynamicAdsView_10014 extends AdsPagerLayout<Ads_0_Info> {

    /** Seconds between two autoplay steps. */
    private static final int AUTO_PLAY_SECONDS = 4;

    /** Tap on an ad page; the view's tag is its Ads_0_Info. */
    public interface AdvertisementOnclik {
        void setAdvertisement(View v);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScheduledExecutorService scheduledExecutorService;

    /** Moves to the next page, back to the first after the last. */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (pageViews.size() > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageViews.size());
            }
        }
    };

    public DynamicAdsView_10014(Context context) {
        super(context, R.layout.dynamic__ads_10014);
    }

    public void setAdvertisementOnclik(final AdvertisementOnclik advertisementOnclik) {
        setPageClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                advertisementOnclik.setAdvertisement(v);
            }
        });
    }

    /** Rebuilds the pages from the module's ads. */
    public void notifyDataSetChanged(List<Ads_0_Info> ads_0_infos) {
        showAds(ads_0_infos);
    }

    /** Title band background: a colour "RRGGBB" (no '#'), or an image url. */
    public void setRlAdsTitleBg(String color, String imageUrl) {
        View titleBg = findViewById(R.id.rl_ads_titleBg);
        if (color != null) {
            titleBg.setBackgroundColor(Color.parseColor("#" + color));
        }
        if (imageUrl != null) {
            SystemUtil.setImage(mContext, imageUrl, titleBg);
        }
    }

    /** 广告页数 */
    public int getImg_pageViewsSize() {
        return pageViews.size();
    }

    /** 开启自动播放 */
    public void ExecutorServiceStart() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                handler.post(nextPage);
            }
        }, AUTO_PLAY_SECONDS, AUTO_PLAY_SECONDS, TimeUnit.SECONDS);
    }

    /** 关闭自动播放; harmless when not running. */
    public void ExecutorServiceStop() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected String imageOf(Ads_0_Info ad) {
        return ad.getImage();
    }

    @Override
    protected String titleOf(Ads_0_Info ad) {
        return ad.getTitle();
    }
}
