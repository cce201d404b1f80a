/*
 * Negative button of the owner's delete confirmation; it only closes that dialog, and the feed
 * stays untouched.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class OwnerCancelDeleteClickListener implements
        DialogInterface.OnClickListener {
    final OwnerDeleteClickListener parent;

    OwnerCancelDeleteClickListener(
            OwnerDeleteClickListener ownerDeleteClickListener) {
        parent = ownerDeleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
