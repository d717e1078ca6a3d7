/*
 * Backs a full-screen image viewer. Each position builds a fresh ImageView that loads the URL at
 * that index and fits it centred. A tap on any page asks the hosting screen, through ISamplePager,
 * to close.
 */
package com.evvitix.soeasytrade.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvitix.soeasytrade.util.SystemUtil;

import java.util.List;

/**
 * One full-size page per image URL; a tap on a page closes the viewer.
 */
public class ShowImageSamplePagerAdapter extends PagerAdapter {

    /**
     * Implemented by the screen that shows the pager.
     */
    public interface ISamplePager {
        /**
         * Called on a tap on any page, whatever its position.
         */
        void mainfinish();
    }

    private Context context;
    private ISamplePager listener;
    /**
     * The list is held as given, not copied, so the page count follows it; after changing it, call
     * notifyDataSetChanged on the adapter.
     */
    private List<String> images;

    public ShowImageSamplePagerAdapter(Context context, ISamplePager listener, List<String> images) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image arrives asynchronously.
        SystemUtil.setImage(context, images.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.mainfinish();
            }
        });
        // The container gets the new view, and the same view is returned as the page key that
        // isViewFromObject compares by identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is cached, so returning to a page builds it and loads its image again.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
