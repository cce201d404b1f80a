/*
 * Reacts to scroll changes of MineFragment's layout by holding the tab strip in place and shifting
 * the edit area down at half the scroll distance.
 */
package com.jaldatec.xiucai.fragment;

import com.jaldatec.xiucai.view.scrollable.OnScrollChangedListener;
import com.jaldatec.xiucai.view.scrollable.TabsLayout;

class ScrollChangeListener2 implements OnScrollChangedListener {
    final MineFragment fragment;
    final TabsLayout tabsLayout;

    ScrollChangeListener2(MineFragment fragment, TabsLayout tabsLayout) {
        this.fragment = fragment;
        this.tabsLayout = tabsLayout;
    }

    @Override
    public void onScrollChanged(int currentY, int oldY, int maxY) {
        float tabsTransY = 0;
        // Below maxY the tabs move with the content. From maxY on they are shifted down by the
        // overshoot, so currentY 450 with maxY 400 gives 50, which cancels the extra scroll.
        if (currentY < maxY) {
            tabsTransY = 0;
        } else {
            tabsTransY = currentY - maxY;
        }
        // currentY / 2 is integer division done before widening to float, so 301 gives 150.
        float americaTransX = 0 + currentY / 2;
        tabsLayout.setTranslationY(tabsTransY);
        fragment.editLayout.setTranslationY(americaTransX);
    }
}
