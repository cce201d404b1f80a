/*
 * Negative-button handler for the delete confirmation that DeleteFeedClickListener builds; it only
 * closes that confirmation dialog and sends no request to the server.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteFeedClickListener parent;

    CancelDeleteClickListener(
            DeleteFeedClickListener deleteFeedClickListener) {
        parent = deleteFeedClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
