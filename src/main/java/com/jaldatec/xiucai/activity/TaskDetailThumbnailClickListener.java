/*
 * Opens PhotoActivity for request code 9 at the image index kept as an Integer tag on the tapped
 * thumbnail, and passes the activity's taskid as the "feedid" extra.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class TaskDetailThumbnailClickListener implements View.OnClickListener {
    final TaskDetailImageThumbnailHandler handler;

    TaskDetailThumbnailClickListener(TaskDetailImageThumbnailHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.handler.activity, PhotoActivity.class);
        intent.putExtra("ID", ((Integer) v.getTag()).intValue());
        intent.putExtra("feedid", this.handler.activity.taskid);
        this.handler.activity.startActivityForResult(intent, 9);
    }
}
