/*
 * Confirms an unfollow for a row whose tip is followed: it stores the row in selectedPosition,
 * builds an ApiRequest with the tip's uuid under touuid and unfollowHandler as reply target, and
 * closes the dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;
import android.util.Log;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final UnfollowDialogClickListener listener;
    
    UnfollowConfirmListener(final UnfollowDialogClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Set first so the reply handler updates this row.
        this.listener.adapter.selectedPosition = this.listener.position;
        final HashMap<String, String> removeAttentionParams = new HashMap<String, String>();
        removeAttentionParams.put("touuid", this.listener.tip.uuid);
        // The uuid is logged at error level, tagged with the username.
        Log.e(this.listener.tip.username, "" + this.listener.tip.uuid);
        new ApiRequest(this.listener.adapter.context, "https://app.example/index.php/Xiucai/Profile/removeFavourite", removeAttentionParams, this.listener.adapter.unfollowHandler, 0);
        dialog.dismiss();
    }
}
