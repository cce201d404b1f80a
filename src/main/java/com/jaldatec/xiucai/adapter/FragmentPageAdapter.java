/*
 * Pager adapter that shows a fixed list of Fragments by adding each one to the FragmentManager
 * without a container and placing its view directly in the ViewPager. destroyItem only detaches
 * the view, so the fragment stays added and keeps its state for the next instantiateItem.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every
 * page.
 */
package com.jaldatec.xiucai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentPageAdapter extends PagerAdapter {

	List<Fragment> fragments = null;
	FragmentManager fragmentManager;

	public FragmentPageAdapter(FragmentManager fragmentManager,
			List<Fragment> fragments) {
		this.fragments = fragments;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		ViewPager pViewPager = ((ViewPager) container);
		pViewPager.removeView(fragments.get(position).getView());

	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) { // 如果fragment还没有added
			FragmentTransaction ft = fragmentManager.beginTransaction();

			// Added without a container id, so the view must be attached by hand below. The simple
			// class name is the tag, so two fragments of one class share a tag.
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commitAllowingStateLoss(); // the page list may come back after the screen stopped
			// Runs the add immediately so that onCreateView has produced getView() before it is
			// read below.
			fragmentManager.executePendingTransactions();

		}

		// Skipped when the view is still attached, because adding a view that already has a parent
		// throws IllegalStateException.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView()); // 为viewpager增加布局

		}

		return fragment.getView();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are matched by the fragment's view, which is the object instantiateItem returns.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
