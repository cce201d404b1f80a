package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class TaskDetailAcitivity$3 extends Handler {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$3( TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    /**
     * Countdown tick: each what-1 message takes one second off extime and reschedules itself after
     * 1000 ms. Once extime reaches 0 or below, initData reloads the task instead.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                TaskDetailAcitivity taskDetailAcitivity = this.this$0;
                taskDetailAcitivity.extime--;
                if (this.this$0.extime > 0) {
                    this.this$0.tvDaojishi.setText(TaskDetailAcitivity.secToTime(this.this$0.extime));
                    sendEmptyMessageDelayed(1, 1000);
                    return;
                }
                this.this$0.initData();
            default:
        }
    }
}
