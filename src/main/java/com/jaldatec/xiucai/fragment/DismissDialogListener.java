package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CancelFollowAtListener owner;

    DismissDialogListener(CancelFollowAtListener paramCancelFollowAtListener) {
        this.owner = paramCancelFollowAtListener;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
