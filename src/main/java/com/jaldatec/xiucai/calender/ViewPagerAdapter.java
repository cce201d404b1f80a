/*
 * Supplies a fixed array of views to a ViewPager as an endless loop: getCount reports
 * Integer.MAX_VALUE and each position maps to views[position % length]. Because the same view
 * objects come back again, instantiateItem detaches a view before attaching it.
 */
package com.jaldatec.xiucai.calender;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerAdapter<V extends View> extends PagerAdapter {

	private V[] views;

	public ViewPagerAdapter(V[] views) {
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A reused view that is still attached is detached first, because addView throws
		// for a child that already has a parent.
		if (views[position % views.length].getParent() != null) {
			((ViewPager) container).removeView(views[position % views.length]);
		}
		((ViewPager) container).addView(views[position % views.length], 0);
		// With three views, position 7 returns views[1], and the view itself is the page key that
		// isViewFromObject compares.
		return views[position % views.length];
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) container);
	}

	public V[] getViews() {
		return this.views;
	}
}
