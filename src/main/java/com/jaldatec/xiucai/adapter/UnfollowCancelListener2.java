/*
 * Negative button of UnfollowClickListener's confirmation dialog: it only dismisses the dialog, so
 * no request is sent and the row stays followed.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class UnfollowCancelListener2 implements DialogInterface.OnClickListener {
    final UnfollowClickListener parent;

    UnfollowCancelListener2(UnfollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
