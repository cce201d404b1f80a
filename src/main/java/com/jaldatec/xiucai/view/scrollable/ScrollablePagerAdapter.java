/*
 * Hosts a fixed list of BaseFragment pages in a ViewPager. instantiateItem and destroyItem queue
 * attach, add, remove and detach steps on one shared FragmentTransaction, and finishUpdate commits
 * it and runs it at once. Pages leaving the pager are detached rather than removed, so each keeps
 * its fragment instance under its tag.
 */
package com.jaldatec.xiucai.view.scrollable;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of BaseFragment, each added to the fragment manager under its own getSelfTag(), so a
 * screen can find its pages again by tag. Titles come from getTitle.
 */
public class ScrollablePagerAdapter extends PagerAdapter {

	private final FragmentManager fm;
	private final Resources resources;
	private final List<BaseFragment> fragments;
	/**
	 * Opened by the first instantiate or destroy of an update pass and set back to null by
	 * finishUpdate.
	 */
	private FragmentTransaction transaction;

	public ScrollablePagerAdapter(FragmentManager fm, Resources resources, List<BaseFragment> fragments) {
		this.fm = fm;
		this.resources = resources;
		this.fragments = fragments;
	}

	/**
	 * Returns false for an out-of-range position, such as -1.
	 */
	public boolean canScrollVertically(int position, int direction) {
		return position >= 0 && position < fragments.size()
				&& fragments.get(position).canScrollVertically(direction);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragments.get(position).getTitle(resources);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null) {
			transaction = fm.beginTransaction();
		}
		BaseFragment f = fragments.get(position);
		Fragment old = fm.findFragmentByTag(f.getSelfTag());
		// The same instance under its tag was detached earlier, so it only needs to be attached
		// again.
		if (old == f) {
			transaction.attach(f);
		} else {
			// A page of an earlier adapter under the same tag gives way to this one.
			if (old != null) {
				transaction.remove(old);
			}
			transaction.add(container.getId(), f, f.getSelfTag());
		}
		return f;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null) {
			transaction = fm.beginTransaction();
		}
		transaction.detach((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// commitAllowingStateLoss commits instead of throwing after state has been saved;
			// executePendingTransactions runs the queued steps now rather than later on the main
			// loop.
			transaction.commitAllowingStateLoss();
			transaction = null;
			fm.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches only the view its fragment has created; before that view exists, no view
		// matches.
		return ((Fragment) object).getView() == view;
	}
}
