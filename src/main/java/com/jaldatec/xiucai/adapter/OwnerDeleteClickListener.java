/*
 * Delete button of the owner menu: it shows a confirmation AlertDialog with the owner confirm and
 * cancel handlers, and closes the bottom menu.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

class OwnerDeleteClickListener implements View.OnClickListener {
    final FeedOwnerMenuClickListener parent;

    OwnerDeleteClickListener(
            FeedOwnerMenuClickListener feedOwnerMenuClickListener) {
        parent = feedOwnerMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                parent.adapter.context);

        builder.setTitle("");
        builder.setMessage("确定删除帖子?");
        builder.setPositiveButton("",
                new OwnerConfirmDeleteClickListener(this));

        builder.setNegativeButton("",
                new OwnerCancelDeleteClickListener(this));
        builder.create().show();
        // The menu is dismissed right away, so only the confirmation remains on screen; each
        // confirmation handler then dismisses just its own dialog.
        parent.adapter.shareDialog.dismiss();
    }

}
