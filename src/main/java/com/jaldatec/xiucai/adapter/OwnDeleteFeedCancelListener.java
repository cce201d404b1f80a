/*
 * Negative button of the own-feed delete confirmation; it only closes the alert and sends nothing.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class OwnDeleteFeedCancelListener implements DialogInterface.OnClickListener
{

    final OwnDeleteFeedClickListener parent;

    OwnDeleteFeedCancelListener(OwnDeleteFeedClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
