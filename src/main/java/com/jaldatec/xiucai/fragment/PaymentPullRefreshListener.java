/*
 * Routes both pull directions of a PaymentListFragment's list to loadData, so pulling down and
 * pulling up request the same data again. The response handler then ends the refresh animation.
 */
package com.jaldatec.xiucai.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PaymentPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PaymentListFragment fragment;

    PaymentPullRefreshListener(PaymentListFragment paymentListFragment) {
        fragment = paymentListFragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        fragment.loadData();

    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> p1) {
        fragment.loadData();
    }


}
