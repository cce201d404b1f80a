/*
 * Delete button of the delete-only menu. It shows a confirmation AlertDialog whose two buttons get
 * listeners built from this object, then closes the menu dialog.
 */
package com.jaldatec.xiucai.activity;

import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailDeleteMenuDeleteClickListener implements OnClickListener {
    final TaskDetailDeleteMenuClickListener menu;

    TaskDetailDeleteMenuDeleteClickListener(TaskDetailDeleteMenuClickListener outer) {
        this.menu = outer;
    }

    public void onClick(View v) {
        Builder alertDialog = new Builder(this.menu.handler.activity);
        alertDialog.setTitle("删除帖子");
        alertDialog.setMessage("确定删除帖子?");
        alertDialog.setPositiveButton("确定", new TaskDetailDeleteMenuDeleteConfirmListener(this));
        alertDialog.setNegativeButton("取消", new TaskDetailDeleteMenuDeleteCancelListener(this));
        alertDialog.create().show();
        // The menu dialog is dismissed after the alert is shown, so only the confirmation stays on
        // screen.
        this.menu.handler.activity.dialog.dismiss();
    }
}
