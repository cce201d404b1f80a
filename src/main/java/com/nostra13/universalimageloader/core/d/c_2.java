package com.nostra13.universalimageloader.core.d;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.g;

/**
 * Scroll listener that pauses image loading while a list is scrolled and resumes it when scrolling stops.
 * Scroll events are also passed on to an optional external {@link AbsListView.OnScrollListener}.
 */
public class c_2 implements AbsListView.OnScrollListener {

	/**
	 * Set once in the constructor and never null-checked, so a null engine fails on the first
	 * state change.
	 */
	private g a;

	private final boolean b;
	private final boolean c;
	private final OnScrollListener d;

	/**
	 * Constructor
	 *
	 * @param engine        loader to pause and resume
	 * @param pauseOnScroll whether to pause during touch scrolling
	 * @param pauseOnFling  whether to pause during fling
	 */
	public c_2(g engine, boolean pauseOnScroll, boolean pauseOnFling) {
		this(engine, pauseOnScroll, pauseOnFling, null);
	}

	/**
	 * Constructor
	 *
	 * @param engine         loader to pause and resume
	 * @param pauseOnScroll  whether to pause during touch scrolling
	 * @param pauseOnFling   whether to pause during fling
	 * @param customListener listener which also gets the scroll events, may be null
	 */
	public c_2(g engine, boolean pauseOnScroll, boolean pauseOnFling, OnScrollListener customListener) {
		this.a = engine;
		this.b = pauseOnScroll;
		this.c = pauseOnFling;
		d = customListener;
	}

	/**
	 * Only the idle state calls a.c(), and it does so whatever the two flags say. Each scroll
	 * state calls a.b() only when its own flag is set.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				a.c();
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if (b) {
					a.b();
				}
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				if (c) {
					a.b();
				}
				break;
		}
		// The external listener gets every state change, after the loader has been handled.
		if (d != null) {
			d.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * This class does nothing with scroll positions and only forwards them.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (d != null) {
			d.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
