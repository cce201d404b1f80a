/*
 * Drives the task countdown. Each message with what 1 lowers activity.extime by one second, shows
 * the remaining time, and posts itself again one second later. When the count reaches zero, it
 * reloads the task through initData instead.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class TaskDetailCountdownHandler extends Handler {
    final TaskDetailAcitivity activity;

    TaskDetailCountdownHandler( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.extime--;
                // For example, extime 2 becomes 1, shows secToTime(1) and reposts. The next tick
                // makes it 0, stops reposting and calls initData.
                if (this.activity.extime > 0) {
                    this.activity.tvDaojishi.setText(TaskDetailAcitivity.secToTime(this.activity.extime));
                    sendEmptyMessageDelayed(1, 1000);
                    return;
                }
                this.activity.initData();
            default:
        }
    }
}
