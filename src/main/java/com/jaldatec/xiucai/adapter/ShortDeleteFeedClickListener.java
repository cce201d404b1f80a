/*
 * Opens a confirmation alert asking whether to delete the post, with the Short* confirm and cancel
 * listeners on its buttons, then dismisses the short menu sheet.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

class ShortDeleteFeedClickListener implements View.OnClickListener
{
    final ShortFeedMenuClickListener parent;

    ShortDeleteFeedClickListener(ShortFeedMenuClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder adb = new AlertDialog.Builder(parent.owner.context);
        adb.setTitle("");
        adb.setMessage("确定删除帖子?");
        adb.setPositiveButton("", new ShortDeleteFeedConfirmListener(this));
        adb.setNegativeButton("", new ShortDeleteFeedCancelListener(this));
        AlertDialog ad = adb.create();
        ad.show();
        // The alert is its own dialog, so it stays visible after the sheet closes.
        parent.owner.shareDialog.dismiss();
    }


}
