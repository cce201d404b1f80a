/*
 * Opens a confirm/cancel dialog for deleting a post, passing this listener to both buttons so they
 * can reach the feed id, position and adapter through owner.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * 删除帖子
 */
class DeleteClickListener implements View.OnClickListener {
    final PinDialogClickListener owner;

    DeleteClickListener(PinDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.adapter.context);
        builder.setTitle("删除帖子");
        builder.setMessage("确定删除帖子?");
        builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
        builder.setNegativeButton("取消", new CancelDeleteListener(this));
        builder.create().show();
        // The action sheet is closed as soon as the confirmation dialog is shown.
        owner.adapter.shareDialog.dismiss();
    }
}
