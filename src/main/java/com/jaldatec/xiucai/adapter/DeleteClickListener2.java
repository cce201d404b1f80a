/*
 * Delete button of the delete-only menu: it opens a confirmation dialog whose buttons are
 * ConfirmDeleteListener2 and CancelDeleteListener2, both given this listener so they can reach the
 * feed id and position.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener2 implements View.OnClickListener {
    DeleteClickListener2(ShowMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(menuListener.adapter.context);
        dialog.setTitle("删除帖子");
        dialog.setMessage("确定删除帖子?");
        dialog.setPositiveButton("确定", new ConfirmDeleteListener2(this));
        dialog.setNegativeButton("取消", new CancelDeleteListener2(this));
        dialog.create().show();

        // The menu dialog closes at once, and the confirmation dialog shown above stays up on its
        // own.
        menuListener.adapter.shareDialog.dismiss();
    }

    final ShowMenuClickListener menuListener;
}
