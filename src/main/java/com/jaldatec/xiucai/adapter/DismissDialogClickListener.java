/*
 * Cancel button that closes the adapter's shared menu dialog, reached through the
 * PinDialogClickListener it was built with.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PinDialogClickListener holder;

    DismissDialogClickListener(PinDialogClickListener pinDialogClickListener) {
        holder = pinDialogClickListener;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.shareDialog.dismiss();
    }
}
