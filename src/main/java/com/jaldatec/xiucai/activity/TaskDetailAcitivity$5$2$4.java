package com.jaldatec.xiucai.activity;

import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailAcitivity$5$2$4 implements OnClickListener {
    final TaskDetailAcitivity$5$2 this$2;

    TaskDetailAcitivity$5$2$4(TaskDetailAcitivity$5$2 outer) {
        this.this$2 = outer;
    }

    /**
     * Shows a delete confirmation and then closes the bottom menu behind it. The deletion is sent
     * only from the positive button.
     */
    public void onClick(View v) {
        Builder alertDialog = new Builder(this.this$2.this$1.this$0);
        alertDialog.setTitle("删除帖子");
        alertDialog.setMessage("确定删除帖子?");
        alertDialog.setPositiveButton("确定", new TaskDetailAcitivity$5$2$4$1(this));
        alertDialog.setNegativeButton("取消", new TaskDetailAcitivity$5$2$4$2(this));
        alertDialog.create().show();
        this.this$2.this$1.this$0.dialog.dismiss();
    }
}
