package com.jaldatec.xiucai.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class TaskDetailAcitivity$11 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$11(TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down sets page back to "1" before fetching, so the list starts over. Pull-up
        // fetches with page left unchanged.
        this.this$0.page = "1";
        this.this$0.getCommentData();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.this$0.getCommentData();
    }
}
