/*
 * Refresh callbacks for the comment list. Pull-down clears activity.lastid before reloading, so
 * DetailHandler replaces the stored comments. Pull-up keeps lastid, so the next page is appended.
 */
package com.jaldatec.xiucai.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    CommentRefreshListener(final FeedDetailAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.lastid = "";
        activity.getCommentData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.getCommentData();
    }

    private final FeedDetailAcitivity activity;
}
