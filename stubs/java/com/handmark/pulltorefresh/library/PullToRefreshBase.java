// Stand-in for PullToRefresh's PullToRefreshBase: a FrameLayout around a scrollable view; a drag down at its top or up at its bottom past a threshold (as Mode allows) refreshes and calls the listener, with a label at that edge.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permits(int edge) {
			return this == BOTH || this == (edge == 0 ? PULL_FROM_START : PULL_FROM_END);
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	// per edge (0 start/top, 1 end/bottom): the label, and its pull, release and refreshing texts
	private final TextView[] labels = new TextView[2];
	private final CharSequence[][] texts = { { "下拉刷新", "释放立即刷新", "加载中" }, { "上拉刷新", "释放立即刷新", "加载中" } };
	private final int slop;
	private final int threshold;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean scrollingWhileRefreshing;
	private boolean refreshing;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private float downY;
	private int pulling = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		for (int edge = 0; edge < 2; edge++) {
			labels[edge] = new TextView(context);
			labels[edge].setGravity(Gravity.CENTER);
			labels[edge].setVisibility(GONE);
			addView(labels[edge], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, edge == 0 ? Gravity.TOP : Gravity.BOTTOM));
		}
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshing = enabled;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
		listener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		listener2 = listener;
		this.listener = null;
	}

	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			public void setPullLabel(CharSequence label) {
				set(0, label);
			}

			public void setReleaseLabel(CharSequence label) {
				set(1, label);
			}

			public void setRefreshingLabel(CharSequence label) {
				set(2, label);
			}

			private void set(int kind, CharSequence label) {
				if (includeStart) {
					texts[0][kind] = label;
				}
				if (includeEnd) {
					texts[1][kind] = label;
				}
			}
		};
	}

	/** Refreshes now, from the end when Mode is PULL_FROM_END, else from the start (also for test drivers). */
	public final void setRefreshing() {
		refresh(mode == Mode.PULL_FROM_END ? 1 : 0);
	}

	/** What a completed pull does (for test drivers): refreshes from that edge if Mode allows; returns whether it did. */
	public final boolean pull(boolean fromEnd) {
		int edge = fromEnd ? 1 : 0;
		if (refreshing || !mode.permits(edge)) {
			return false;
		}
		refresh(edge);
		return true;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		labels[0].setVisibility(GONE);
		labels[1].setVisibility(GONE);
	}

	private void refresh(int edge) {
		if (refreshing) {
			return;
		}
		refreshing = true;
		show(edge, 2);
		if (listener != null) {
			listener.onRefresh(this);
		} else if (listener2 != null) {
			if (edge == 0) {
				listener2.onPullDownToRefresh(this);
			} else {
				listener2.onPullUpToRefresh(this);
			}
		}
	}

	private void show(int edge, int kind) {
		labels[edge].setText(texts[edge][kind]);
		labels[edge].setVisibility(VISIBLE);
	}

	private boolean startsPull(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = -1;
		} else if (pulling < 0 && !refreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - downY;
			if (dy > slop && mode.permits(0) && isReadyForPullStart()) {
				pulling = 0;
			} else if (-dy > slop && mode.permits(1) && isReadyForPullEnd()) {
				pulling = 1;
			}
		}
		return pulling >= 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return (refreshing && !scrollingWhileRefreshing) || startsPull(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!startsPull(ev)) {
			return ev.getActionMasked() == MotionEvent.ACTION_DOWN || (refreshing && !scrollingWhileRefreshing);
		}
		float distance = Math.abs(ev.getY() - downY);
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			refreshableView.setTranslationY((pulling == 0 ? distance : -distance) / 2);
			show(pulling, distance > threshold ? 1 : 0);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			int edge = pulling;
			pulling = -1;
			refreshableView.setTranslationY(0);
			labels[edge].setVisibility(GONE);
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance > threshold) {
				refresh(edge);
			}
		}
		return true;
	}
}
