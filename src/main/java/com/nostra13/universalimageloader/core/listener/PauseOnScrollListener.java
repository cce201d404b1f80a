package com.nostra13.universalimageloader.core.listener;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Scroll listener that pauses image loading while a list is scrolled and resumes it when scrolling stops.
 * Scroll events are also passed on to an optional external {@link AbsListView.OnScrollListener}.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

	/**
	 * Set once in the constructor and never null-checked, so a null engine fails on the first
	 * state change.
	 */
	private ImageLoader imageLoader;

	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;
	private final OnScrollListener externalListener;

	/**
	 * Constructor
	 *
	 * @param engine        loader to pause and resume
	 * @param pauseOnScroll whether to pause during touch scrolling
	 * @param pauseOnFling  whether to pause during fling
	 */
	public PauseOnScrollListener(ImageLoader engine, boolean pauseOnScroll, boolean pauseOnFling) {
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
	public PauseOnScrollListener(ImageLoader engine, boolean pauseOnScroll, boolean pauseOnFling, OnScrollListener customListener) {
		this.imageLoader = engine;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
		externalListener = customListener;
	}

	/**
	 * Only the idle state calls imageLoader.resume(), and it does so whatever the two flags say. Each scroll
	 * state calls imageLoader.pause() only when its own flag is set.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				imageLoader.resume();
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if (pauseOnScroll) {
					imageLoader.pause();
				}
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				if (pauseOnFling) {
					imageLoader.pause();
				}
				break;
		}
		// The external listener gets every state change, after the loader has been handled.
		if (externalListener != null) {
			externalListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * This class does nothing with scroll positions and only forwards them.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (externalListener != null) {
			externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
