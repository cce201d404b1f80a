package com.jaldatec.xiucai.view.scrollable;

/**
 * Told each time a ScrollableLayout scrolls; maxY is how far it can scroll.
 */
public interface OnScrollChangedListener {
	void onScrollChanged(int y, int oldY, int maxY);
}
