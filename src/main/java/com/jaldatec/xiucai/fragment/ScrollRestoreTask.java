/*
 * Posted by CircleFragment.onCreateView to scroll the circle scroll layout back to a saved
 * vertical offset; the x offset is always 0.
 */
package com.jaldatec.xiucai.fragment;

class ScrollRestoreTask implements Runnable {
	final CircleFragment fragment;
	final int scrollY;

	ScrollRestoreTask(CircleFragment circleFragment, int scrollY) {
		this.fragment = circleFragment;
		this.scrollY = scrollY;
	}

	@Override
	public void run() {
		this.fragment.scrollLayout.scrollTo(0, this.scrollY);
	}
}
