/*
 * Delete button of the circle feed menu: it shows a confirmation dialog with
 * DeleteFeedClickListener3 as the positive button and CancelClickListener as the negative, both
 * given this listener, then closes the menu dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

class DeleteMenuListener implements View.OnClickListener {
    DeleteMenuListener(ShowCircleMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(menuListener.adapter.context);
        dialog.setTitle("删除帖子");
        dialog.setMessage("确定删除帖子?");
        dialog.setPositiveButton("确定", new DeleteFeedClickListener3(this));
        dialog.setNegativeButton("取消", new CancelClickListener(this));
        dialog.create().show();
        menuListener.adapter.shareDialog.dismiss();
    }

    final ShowCircleMenuListener menuListener;
}
