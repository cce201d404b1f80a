package com.jaldatec.xiucai.view;

/**
 * Told when a WheelView starts and stops scrolling.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
