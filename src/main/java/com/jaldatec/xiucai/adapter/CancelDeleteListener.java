/*
 * Negative button of the delete-confirmation dialog; it only dismisses the dialog and leaves the
 * feed alone.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    CancelDeleteListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
