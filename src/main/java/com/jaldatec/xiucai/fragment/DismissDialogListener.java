/*
 * Closes the dialog it is attached to when its button is pressed, and does nothing else.
 */
package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CancelFollowAtListener owner;

    DismissDialogListener(CancelFollowAtListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
