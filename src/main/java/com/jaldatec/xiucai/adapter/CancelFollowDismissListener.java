/*
 * Closes the unfollow confirmation dialog without doing anything else, so the list and
 * pendingPosition stay as they were.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class CancelFollowDismissListener implements DialogInterface.OnClickListener {
    final CancelFollowClickListener listener;

    CancelFollowDismissListener(CancelFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
