package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

class CancelUnfollowListener implements DialogInterface.OnClickListener{
    final UnfollowClickListener owner;

    CancelUnfollowListener(UnfollowClickListener paramUnfollowClickListener) {
        this.owner = paramUnfollowClickListener;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
