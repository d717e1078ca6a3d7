package com.evvitix.soeasytrade.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager that holds the news channel pages (news_home_channel_layout2 mViewPager).
 */
public class FuViewPager extends ViewPager {

	public FuViewPager(Context context) {
		super(context);
	}

	public FuViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
