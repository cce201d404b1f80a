/*
 * Negative button of the delete confirmation raised by DeleteFeedClickListener2; it only closes
 * that alert and sends no request.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class DeleteFeedCancelListener implements DialogInterface.OnClickListener
{

    final DeleteFeedClickListener2 parent;


    DeleteFeedCancelListener(DeleteFeedClickListener2 parent)
    {
        this.parent = parent;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }


}
