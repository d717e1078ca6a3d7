package com.evvitix.soeasytrade.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitix.tradeshanghai.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with a pull-down header (pull past the header's height and release to refresh) and a
 * footer that loads more when the list is scrolled to its end.
 */
public class CommonPullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Receives refresh and load-more requests.
	 */
	public interface OnRefreshLoadingMoreListener {
		void onRefresh();

		void onLoadMore();
	}

	// 头部状态
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	// 手指移动距离与头部移动距离之比
	private static final int RATIO = 2;

	private View headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private int headHeight;
	private int state = DONE;
	private boolean recording;
	private int startY;

	private TextView loadMoreTv;
	private View loadingLayout;
	private boolean loadingMore;
	private boolean noMore;
	private boolean lastItemVisible;

	private OnRefreshLoadingMoreListener listener;

	public CommonPullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public CommonPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		headView = inflater.inflate(R.layout.common_city_listview_head, this, false);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		addHeaderView(headView, null, false);

		View footView = inflater.inflate(R.layout.common_city_listview_footer, this, false);
		loadMoreTv = (TextView) footView.findViewById(R.id.load_more_tv);
		loadingLayout = footView.findViewById(R.id.loading_layout);
		addFooterView(footView, null, false);

		setHeaderState(DONE);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshLoadingMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getFirstVisiblePosition() == 0) {
				recording = true;
				startY = y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!recording && getFirstVisiblePosition() == 0) {
				recording = true;
				startY = y;
			}
			if (recording && state != REFRESHING) {
				int offset = (y - startY) / RATIO;
				if (offset > 0) {
					setHeaderState(offset >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headView.setPadding(0, offset - headHeight, 0, 0);
				} else if (state != DONE) {
					setHeaderState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			if (state == RELEASE_TO_REFRESH) {
				setHeaderState(REFRESHING);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (state == PULL_TO_REFRESH) {
				setHeaderState(DONE);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Shows the header for the given state: hidden when done, arrow and tip while pulling,
	 * progress while refreshing.
	 */
	private void setHeaderState(int newState) {
		state = newState;
		arrowImageView.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		arrowImageView.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		switch (state) {
		case RELEASE_TO_REFRESH:
			tipsTextView.setText("松开刷新");
			break;
		case REFRESHING:
			tipsTextView.setText("正在刷新...");
			headView.setPadding(0, 0, 0, 0);
			break;
		case DONE:
			tipsTextView.setText("下拉刷新");
			headView.setPadding(0, -headHeight, 0, 0);
			break;
		default:
			tipsTextView.setText("下拉刷新");
			break;
		}
	}

	/**
	 * Closes the refresh header and allows load-more again.
	 */
	public void onRefreshComplete() {
		lastUpdatedTextView.setText("最近更新: "
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		setHeaderState(DONE);
		onLoadMoreComplete(false);
	}

	/**
	 * Puts the footer back to idle. With noMore true it says so, and load-more stops until the
	 * next refresh completes.
	 */
	public void onLoadMoreComplete(boolean noMore) {
		this.noMore = noMore;
		loadingMore = false;
		loadingLayout.setVisibility(View.GONE);
		loadMoreTv.setVisibility(View.VISIBLE);
		loadMoreTv.setText(noMore ? "没有更多了" : "加载更多");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastItemVisible = firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A scroll that stops at the end of the list asks for the next page, unless one is on its
		// way, the list is refreshing or the server has no more.
		if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && !loadingMore
				&& !noMore && state != REFRESHING) {
			loadingMore = true;
			loadMoreTv.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}
}
