/*
 * On confirm, sends a removeFavourite request with the followed user's uuid as touuid and has the
 * reply delivered as what 0 to the adapter's handler. It does not set pendingPosition itself; it
 * relies on the value stored when the dialog opened.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FocusUnfollowConfirmListener
        implements DialogInterface.OnClickListener {
    final FocusUnfollowClickListener outer;

    FocusUnfollowConfirmListener(FocusUnfollowClickListener focusUnfollowClickListener) {
        this.outer = focusUnfollowClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("touuid", outer.focus.uuid);
        new ApiRequest(outer.adapter.context, "https://app.example/index.php/Xiucai/Profile/removeFavourite", hashmap, outer.adapter.handler, 0);
        dialogInterface.dismiss();
    }
}
