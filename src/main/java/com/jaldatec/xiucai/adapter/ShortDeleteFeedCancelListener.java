/*
 * Negative button of the short menu's delete confirmation; it only closes the alert, so the feed
 * stays and no request is sent.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class ShortDeleteFeedCancelListener implements DialogInterface.OnClickListener
{


    final ShortDeleteFeedClickListener parent;


    ShortDeleteFeedCancelListener(ShortDeleteFeedClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
