/*
 * Handles taps on PaidFragment's tabs by walking every child of its tab row. It marks only the
 * tapped view as selected, clears the rest, and moves the pager to the tapped index.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

class PaidTabClickListener implements View.OnClickListener {
    final PaidFragment outer;

    PaidTabClickListener(PaidFragment paidFragment) {
        outer = paidFragment;
    }

    public void onClick(View view) {
        int i = 0;
        int l = outer.tabLayout.getChildCount();
        while (i < l) {
            View child = outer.tabLayout.getChildAt(i);
            // The match is made by view identity, not by id, so the loop index becomes the page
            // number.
            if (child != view) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
                outer.viewPager.setCurrentItem(i);
            }
            i++;
        }

    }
}
