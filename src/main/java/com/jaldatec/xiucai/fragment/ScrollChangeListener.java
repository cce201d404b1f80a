/*
 * Scroll callback, installed by CircleDetailHandler, that moves the tab strip and the header view
 * as the circle detail layout scrolls.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

import com.jaldatec.xiucai.view.scrollable.OnScrollChangedListener;
import com.jaldatec.xiucai.view.scrollable.TabsLayout;

class ScrollChangeListener implements OnScrollChangedListener {
	final CircleDetailHandler handler;
	final TabsLayout tabsLayout;
	final View headerView;

	ScrollChangeListener(CircleDetailHandler circleDetailHandler,
			TabsLayout tabsLayout, View headerView) {
		this.handler = circleDetailHandler;
		this.tabsLayout = tabsLayout;
		this.headerView = headerView;
	}

	@Override
	public void onScrollChanged(int y, int oldY, int maxY) {
		// keep the tabs pinned once the header is scrolled out; parallax the header
		float f = y < maxY ? 0.0F : y - maxY;
		this.tabsLayout.setTranslationY(f);
		this.headerView.setTranslationY(y / 2);
	}
}
