/*
 * Negative button of UnfollowDialogClickListener2's dialog: it dismisses the dialog and sends
 * nothing, so the row's follow state is unchanged.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class UnfollowDialogCancelListener implements DialogInterface.OnClickListener {
    final UnfollowDialogClickListener2 parent;

    UnfollowDialogCancelListener(UnfollowDialogClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
