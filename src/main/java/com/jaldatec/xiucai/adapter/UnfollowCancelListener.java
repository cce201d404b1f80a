/*
 * Negative button of the dialog from UnfollowDialogClickListener; it dismisses the dialog without
 * sending anything or touching selectedPosition.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class UnfollowCancelListener implements DialogInterface.OnClickListener {
    final UnfollowDialogClickListener listener;
    
    UnfollowCancelListener(final UnfollowDialogClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
