package com.evvitix.soeasytrade.common.view;

import android.content.Context;
import android.view.View;

import com.evvitix.soeasytrade.bean.AdvertModel;
import com.evvitix.tradeshanghai.R;

import java.util.List;

/**
 * 新闻列表广告: the news list's ad header, a page per AdvertModel (image = its logo url in describes).
 */
public class CityNewsAdvertisementView extends AdsPagerLayout<AdvertModel> {

    /** Tap on an ad page; the view's tag is its AdvertModel. */
    public interface AdvertisementOnclik {
        void setAdvertisement(View v);
    }

    public CityNewsAdvertisementView(Context context) {
        super(context, R.layout.common_city_advertisement_item);
    }

    /** Shows these ads. */
    public void setAdvertisements(List<AdvertModel> advertisements) {
        showAds(advertisements);
    }

    /** Hides the default image. */
    public void setDefaultImgViewGONE() {
        defaultImg.setVisibility(View.GONE);
    }

    public void setAdvertisementOnclik(final AdvertisementOnclik advertisementOnclik) {
        setPageClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                advertisementOnclik.setAdvertisement(v);
            }
        });
    }

    /** Rebuilds the pages from new ads. */
    public void notifyDataSetChanged(List<AdvertModel> advertisements) {
        showAds(advertisements);
    }

    @Override
    protected String imageOf(AdvertModel ad) {
        return ad.getDescribes();
    }

    @Override
    protected String titleOf(AdvertModel ad) {
        return ad.getTitle();
    }
}
