/*
 * Delete button of the feed menu: it opens a confirmation AlertDialog whose buttons go to
 * ConfirmDeleteClickListener and CancelDeleteClickListener.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

class DeleteFeedClickListener implements View.OnClickListener {
    final FeedMoreMenuClickListener menu;
    
    DeleteFeedClickListener(FeedMoreMenuClickListener feedMoreMenuClickListener) {
        menu = feedMoreMenuClickListener;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                menu.adapter.context);

        builder.setTitle("");
        builder.setMessage("确定删除帖子?");
        builder.setPositiveButton("", new ConfirmDeleteClickListener(this));

        builder.setNegativeButton("", new CancelDeleteClickListener(this));
        builder.create().show();
        // The bottom menu closes as soon as the confirmation shows, so both button handlers only
        // need to dismiss their own dialog.
        menu.adapter.shareDialog.dismiss();
    }
}
