/*
 * Handles taps on PaymentFragment's tabs. It walks every child of the tab row, marks only the
 * tapped view as selected, and sets the pager to that child's index.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

class PaymentTabClickListener implements View.OnClickListener {
    final PaymentFragment outer;

    PaymentTabClickListener(PaymentFragment paymentFragment) {
        outer = paymentFragment;
    }

    public void onClick(View view) {
        int childCount = outer.tabLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = outer.tabLayout.getChildAt(i);
            // Views are compared by identity, so the loop index is the page to show.
            if (child != view) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
                outer.viewPager.setCurrentItem(i);

            }
        }
    }
}
