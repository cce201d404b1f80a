/*
 * Connects the comment list's pull gestures to the detail activity's comment loader. Pull-down
 * resets the paging cursor first; pull-up keeps it, so the next page follows the last one loaded.
 */
package com.jaldatec.xiucai.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeeDetailCommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TeeDetailAcitivity activity;

    TeeDetailCommentRefreshListener(TeeDetailAcitivity activity) {
        this.activity = activity;
    }

    //下拉时清空 lastid，从头重新加载评论
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.lastid = "";
        this.activity.getCommentData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses lastid as it was left by the previous load, which the response handler sets from
        // each reply.
        this.activity.getCommentData();
    }
}
