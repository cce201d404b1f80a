/*
 * Negative button of the dialog built by FollowToggleClickListener: it only dismisses the dialog,
 * sending no request and leaving selectedPosition as it was.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class FollowCancelListener implements DialogInterface.OnClickListener {
    final FollowToggleClickListener listener;
    
    FollowCancelListener(final FollowToggleClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
