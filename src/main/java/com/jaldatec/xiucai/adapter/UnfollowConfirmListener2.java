/*
 * Positive button of UnfollowClickListener's dialog: it sends the remove-favourite request for the
 * fan and closes the dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class UnfollowConfirmListener2 implements DialogInterface.OnClickListener {
    final UnfollowClickListener parent;

    UnfollowConfirmListener2(UnfollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Set before sending because RemoveFavouriteHandler applies the reply to fansList at
        // currentPosition.
        parent.adapter.currentPosition = parent.position;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("touuid", parent.fans.uuid);

        new ApiRequest(parent.adapter.context, "https://app.example/index.php/Xiucai/Profile/removeFavourite", params,
                parent.adapter.removeFavouriteHandler, 0);
        // The dialog closes right after the request starts, without waiting for the reply.
        dialogInterface.dismiss();
    }
}
