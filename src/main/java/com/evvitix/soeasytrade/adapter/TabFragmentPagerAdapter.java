/*
 * Supplies one CommonUIFragment per news type to a tabbed pager, giving each fragment its type id
 * under the "TypeID" argument. The page count is the size of the type list.
 */
package com.evvitix.soeasytrade.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvitix.soeasytrade.bean.NewsTypes;
import com.evvitix.soeasytrade.fragment.CommonUIFragment;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "TabFragmentPagerAdapter"; 
    private List<NewsTypes> newsTypes;

    public TabFragmentPagerAdapter(FragmentManager fm, List<NewsTypes> newsTypes) {
        super(fm);
        this.newsTypes = newsTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page's fragment is built once, with its arguments set before it is attached.
        Fragment ft = new CommonUIFragment();

        Bundle args = new Bundle();
        // The id is narrowed to int, so a value outside the int range would wrap around.
        args.putInt("TypeID", (int) newsTypes.get(position).getTypeID());
        ft.setArguments(args);

        return ft;
    }

    @Override
    public int getCount() {
        return newsTypes.size();
    }

}
