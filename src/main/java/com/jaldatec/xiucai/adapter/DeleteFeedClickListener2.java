/*
 * Opens a confirmation alert asking whether to delete the post, with DeleteFeedConfirmListener and
 * DeleteFeedCancelListener on its buttons, then closes the menu sheet so only the alert stays on
 * screen.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

class DeleteFeedClickListener2 implements View.OnClickListener
{

    final FeedMenuClickListener2 parent;


    DeleteFeedClickListener2(FeedMenuClickListener2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(parent.owner.context);
        adb.setTitle("");
        adb.setMessage("确定删除帖子?");
        adb.setPositiveButton("", new DeleteFeedConfirmListener(this));
        adb.setNegativeButton("", new DeleteFeedCancelListener(this));
        AlertDialog ad = adb.create();
        ad.show();
        // The alert is a separate dialog, so dismissing the sheet after show() leaves it open.
        parent.owner.shareDialog.dismiss();
    }


}
