/*
 * Tells the scrollable layout whether content can scroll vertically by asking MineFragment's pager
 * adapter about the page currently shown in the view pager.
 */
package com.jaldatec.xiucai.fragment;

import com.jaldatec.xiucai.view.scrollable.CanScrollVerticallyDelegate;

class PagerScrollDelegate2 implements CanScrollVerticallyDelegate {
    final MineFragment fragment;

    PagerScrollDelegate2(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        final int fg = fragment.viewPager.getCurrentItem();
        return fragment.pagerAdapter.canScrollVertically(fg, direction);
    }
}
