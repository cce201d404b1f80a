/*
 * Each message opens a confirmation AlertDialog that names the "username" from the message's data
 * Bundle. The positive button gets TaskDetailAcceptConfirmListener with that Bundle, and the
 * negative button gets TaskDetailAcceptCancelListener.
 */
package com.jaldatec.xiucai.activity;

import android.app.AlertDialog.Builder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class TaskDetailAcceptPromptHandler extends Handler {
    final TaskDetailAcitivity activity;

    TaskDetailAcceptPromptHandler( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        new Builder(this.activity).setTitle("采纳").setMessage("确定采纳" + b.getString("username") + "的意见么？").setPositiveButton("采纳", new TaskDetailAcceptConfirmListener(this, b)).setNegativeButton("取消", new TaskDetailAcceptCancelListener(this)).show();
    }
}
