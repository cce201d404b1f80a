/*
 * Pages a fixed list of fragments and lets the whole list be swapped at runtime. On a swap the old
 * fragments are removed from the FragmentManager before the adapter is notified, so the pager
 * builds the new ones instead of reusing old fragments at the same positions.
 */
package com.jaldatec.xiucai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Kept so setFragments can remove the current fragments directly.
     */
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> feeds) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = feeds;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // -2 means no page keeps its position, so all pages are rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // When there are no fragments yet, there is nothing to remove.
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f: this.fragments) {
                ft.remove(f);
            }
            // Allowing state loss lets the swap run even after the host has saved its state.
            ft.commitAllowingStateLoss();
            // Runs the removals at once, so they are done before notifyDataSetChanged makes the
            // pager add new pages.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
