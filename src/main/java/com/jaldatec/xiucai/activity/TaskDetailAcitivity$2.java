package com.jaldatec.xiucai.activity;

import android.app.AlertDialog.Builder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class TaskDetailAcitivity$2 extends Handler {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$2( TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    /**
     * Expects a bundle with username and touuid. username fills the prompt, and the whole bundle
     * goes to the confirm button.
     */
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        new Builder(this.this$0).setTitle("采纳").setMessage("确定采纳" + b.getString("username") + "的意见么？").setPositiveButton("采纳", new TaskDetailAcitivity$2$2(this, b)).setNegativeButton("取消", new TaskDetailAcitivity$2$1(this)).show();
    }
}
