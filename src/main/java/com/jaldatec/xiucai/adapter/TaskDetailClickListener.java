/*
 * Click handler that passes the login check on the adapter's Activity context and then opens
 * TaskDetailAcitivity. The feed's feedid is sent as the "taskid" extra.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

class TaskDetailClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final Feed feed;

    TaskDetailClickListener(FeedAdapter adapter, Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            Intent intent = new Intent();
            // The task id is the feed id itself. Extras may be added before setClass, since both
            // only fill the same Intent.
            intent.putExtra("taskid", feed.feedid);
            intent.setClass(adapter.context, TaskDetailAcitivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
