/*
 * Builds a horizontal bar of equally wide tabs, one per FooterBean, each inflated from one layout
 * and filled with that bean's icon and title. Tab titles go into tabTexts in list order, so a
 * tab's index is both its place in the bar and its index in that list. A tap first recolours the
 * titles, white for the tapped one and light grey for the rest, and then tells the listener. The
 * constructor marks tab 0 on its own, without calling the listener.
 */
package com.evvitix.soeasytrade.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.dynamic.bean.FooterBean;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航: one tab per FooterBean (icon and title), equal widths. The first tab starts selected.
 */
public class DynamicFootView_10030 extends LinearLayout {

    /** Tab点击事件 */
    public interface IBottomItemClick {
        /**
         * Called after the tapped tab is recoloured, with that tab's frame, icon and title views
         * and its index in footerBeans.
         */
        void itemClick(FrameLayout iconLayout, ImageView tabIconImageView, TextView tabTextView, int position);
    }

    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = Color.LTGRAY;

    /**
     * One title per tab, in the order the tabs were added; setSelectedTab relies on index i here
     * being tab i.
     */
    private List<TextView> tabTexts = new ArrayList<TextView>();

    public DynamicFootView_10030(Context context, List<FooterBean> footerBeans,
                                 final IBottomItemClick listener) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        // footerBeans must not be null; an empty list yields no tabs, and the later
        // setSelectedTab(0) then colours nothing.
        for (int i = 0; i < footerBeans.size(); i++) {
            FooterBean footerBean = footerBeans.get(i);
            // Inflated with attachToRoot false so the tab is added only once, below, with weighted
            // params in place of the layout's own.
            final FrameLayout tab = (FrameLayout) LayoutInflater.from(context).inflate(
                    R.layout.dynamic_foot_10030, this, false);
            final ImageView icon = (ImageView) tab.findViewById(R.id.img_planet);
            final TextView text = (TextView) tab.findViewById(R.id.txt_planet);
            SystemUtil.setImage(context, footerBean.getIco(), icon);
            text.setText(footerBean.getTitle());
            tabTexts.add(text);
            // A final copy of i for the click listener, so the third tab always reports 2 whatever
            // i became later.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recolours before the callback so the listener sees the new selection; the
                    // listener must be non-null by the time a tab is tapped.
                    setSelectedTab(position);
                    listener.itemClick(tab, icon, text, position);
                }
            });
            // Zero width with weight 1 splits the width evenly: with 4 tabs on a 1080-pixel bar,
            // each tab gets 270.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Starts with the first tab highlighted; no listener call is made here.
        setSelectedTab(0);
    }

    /** Marks the tab at position as selected by its title colour. */
    private void setSelectedTab(int position) {
        // A position outside 0..size-1 leaves every title light grey.
        for (int i = 0; i < tabTexts.size(); i++) {
            tabTexts.get(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
