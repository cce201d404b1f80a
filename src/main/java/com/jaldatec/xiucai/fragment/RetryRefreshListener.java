/*
 * Retry button of the error placeholder, which refreshes the MyCircleFragment that its handler
 * belongs to.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

class RetryRefreshListener implements View.OnClickListener {
    final MyCircleHandler owner;

    RetryRefreshListener(MyCircleHandler owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.onRefresh();
    }
}
