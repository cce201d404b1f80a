/*
 * Runs the activity's price animation with the "price" string from the message's data bundle, on
 * the thread whose looper this handler was created on.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class TaskDetailShowPriceHandler extends Handler {
    final TaskDetailAcitivity activity;

    TaskDetailShowPriceHandler( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.showAnimator(msg.getData().getString("price"));
    }
}
