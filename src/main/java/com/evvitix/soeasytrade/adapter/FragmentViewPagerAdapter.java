package com.evvitix.soeasytrade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages over a fixed list of fragments, one page per fragment in list order.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * viewPager is the pager this adapter is set on; the caller sets it with setAdapter.
     */
    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager,
                                    List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
