package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class TaskDetailAcitivity$24 extends Handler {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$24( TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    /**
     * Expects a "price" string in the message data, which is passed to showAnimator.
     */
    public void handleMessage(Message msg) {
        this.this$0.showAnimator(msg.getData().getString("price"));
    }
}
