package com.evvitix.soeasytrade.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Channel tab strip. The left arrow shows while tabs lie off-screen on the left, the right arrow
 * while tabs lie off-screen on the right.
 */
public class NewsSyncHorizontalScrollView extends HorizontalScrollView {

	private ImageView leftImage;
	private ImageView rightImage;

	public NewsSyncHorizontalScrollView(Context context) {
		super(context);
	}

	public NewsSyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the two arrows. The navigation bar, activity and screen width are the caller's; the
	 * arrows follow this view's own width and scroll position.
	 */
	public void setSomeParam(View rl_nav, ImageView leftImage,
			ImageView rightImage, Activity activity, int widthPixels) {
		this.leftImage = leftImage;
		this.rightImage = rightImage;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		showArrows();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showArrows();
	}

	/**
	 * Left arrow when scrolled away from the start, right arrow when the tabs reach past the
	 * visible width.
	 */
	private void showArrows() {
		if (leftImage == null || rightImage == null) {
			return;
		}
		View content = getChildAt(0);
		leftImage.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.GONE);
		rightImage.setVisibility(content != null
				&& content.getWidth() > getScrollX() + getWidth() ? View.VISIBLE
				: View.GONE);
	}
}
