/*
 * Pull-to-refresh listener for the comment list. Pulling down sets the activity's page back to "1"
 * and reloads the comments, while pulling up calls the same loader and leaves page unchanged, so
 * the activity's current page value decides what is fetched.
 */
package com.jaldatec.xiucai.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class TaskDetailCommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TaskDetailAcitivity activity;

    TaskDetailCommentRefreshListener(TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.page = "1";
        this.activity.getCommentData();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.getCommentData();
    }
}
