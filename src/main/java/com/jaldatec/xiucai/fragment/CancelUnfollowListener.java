/*
 * Closes the unfollow confirmation dialog when its cancel button is pressed, sending no request
 * and leaving the followed user unchanged.
 */
package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

class CancelUnfollowListener implements DialogInterface.OnClickListener{
    final UnfollowClickListener owner;

    CancelUnfollowListener(UnfollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
