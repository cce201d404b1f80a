/*
 * A ListView with a refresh header above the rows and a load-more footer below them. Touch moves
 * at the top of the list set the header's height, and letting go past threshold calls
 * startRefresh. Reaching the bottom at rest or tapping the footer calls startLoadMore. Both notify
 * the IXListViewListener and set a busy flag that blocks repeat calls until the caller runs
 * stopRefresh or stopLoadMore. The list registers itself as its own scroll listener and forwards
 * scroll events to the one the caller sets.
 */
package com.jaldatec.xiucai.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的列表。Pulling down at the top refreshes; reaching the bottom (or tapping the
 * footer) loads more. The refresh header is the list's first header view.
 */
public class ListViewFrame extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private OnScrollListener userScrollListener;
	private final TextView headerText;
	private final TextView footerText;
	/**
	 * The pull distance needed to refresh: 60 dp in pixels, so 120 px at density 2. The footer's
	 * minimum height is three quarters of it (90 px).
	 */
	private final int threshold;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	/**
	 * refreshing and loading stay true until stopRefresh or stopLoadMore clears them, so each
	 * started request notifies the listener only once.
	 */
	private boolean refreshing;
	private boolean loading;
	private boolean footerAdded;
	/**
	 * -1 means there is no previous touch point.
	 */
	private float lastY = -1;

	public ListViewFrame(Context context) {
		this(context, null);
	}

	public ListViewFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		headerText = makeText(context, "下拉刷新");
		FrameLayout header = new FrameLayout(context);
		// The height starts at 0, so the header is hidden until a pull or startRefresh changes it.
		header.addView(headerText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		footerText = makeText(context, "查看更多");
		footerText.setMinHeight(threshold * 3 / 4);
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// super is used here because the override below only stores the caller's listener.
		super.setOnScrollListener(this);
	}

	private static TextView makeText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(14);
		tv.setTextColor(Color.GRAY);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes after any footers the caller added, once.
		if (!footerAdded) {
			// The flag keeps later setAdapter calls from adding a second footer.
			footerAdded = true;
			FrameLayout footer = new FrameLayout(getContext());
			footer.addView(footerText);
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** Starts a refresh, as a pull at the top does. */
	public void startRefresh() {
		if (!pullRefreshEnable || refreshing) {
			return;
		}
		refreshing = true;
		headerText.setText("正在刷新...");
		// The header stays open at threshold height until stopRefresh closes it.
		setHeaderHeight(threshold);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	/** Loads the next page, as reaching the bottom does. */
	public void startLoadMore() {
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("查看更多");
	}

	private int getHeaderHeight() {
		return headerText.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) headerText.getLayoutParams();
		// Negative heights from upward drags are clamped to 0.
		lp.height = Math.max(0, height);
		headerText.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move that arrives with no stored point gives dy = 0 instead of a jump.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// This applies only with the first row showing and the header already open or the
			// finger moving down. Returning true consumes the move so the list does not scroll; a
			// 40 px drag grows the header by 20 px.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || dy > 0)) {
				// Half the finger travel opens the header.
				setHeaderHeight(getHeaderHeight() + (int) (dy / 2));
				headerText.setText(getHeaderHeight() >= threshold ? "松开刷新数据" : "下拉刷新");
				// Keeps the list pinned to its top while the header grows.
				setSelection(0);
				return true;
			}
			break;
		// Up, cancel and any other action end the pull: at or above threshold it refreshes,
		// otherwise the header closes.
		default:
			lastY = -1;
			if (!refreshing && getHeaderHeight() > 0) {
				if (getHeaderHeight() >= threshold) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Positions include the header and footer rows, so this runs when the last row, the
		// footer, is on screen at rest.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
