/*
 * Answers the scroll layout's question of whether the pager's current page can still scroll in a
 * direction, by handing the current page index to the adapter; CircleDetailHandler sets
 * pagerAdapter before it installs this delegate.
 */
package com.jaldatec.xiucai.fragment;

import com.jaldatec.xiucai.view.scrollable.CanScrollVerticallyDelegate;

class PagerScrollDelegate implements CanScrollVerticallyDelegate {
	final CircleDetailHandler handler;

	PagerScrollDelegate(CircleDetailHandler circleDetailHandler) {
		this.handler = circleDetailHandler;
	}

	@Override
	public boolean canScrollVertically(int direction) {
		return this.handler.fragment.pagerAdapter.canScrollVertically(handler.fragment.viewPager.getCurrentItem(), direction);
	}
}
