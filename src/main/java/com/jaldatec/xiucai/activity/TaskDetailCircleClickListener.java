/*
 * Opens CircleDetailActivity for the circle id captured at construction. TaskDetailHandler
 * attaches it to the post's source-circle label, and the screen is started from that handler's
 * activity.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailCircleClickListener implements OnClickListener {
    final String circleid;
    final TaskDetailHandler handler;

    TaskDetailCircleClickListener(TaskDetailHandler outer, String circleid) {
        this.handler = outer;
        this.circleid = circleid;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.handler.activity, CircleDetailActivity.class);
        intent.putExtra("circleid", this.circleid);
        this.handler.activity.startActivity(intent);
    }
}
