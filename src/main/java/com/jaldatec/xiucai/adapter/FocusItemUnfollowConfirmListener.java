/*
 * On confirm, stores the captured row position as the adapter's pendingPosition and sends a
 * removeFavourite request keyed by touuid. The reply arrives as what 0 on the adapter's handler.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FocusItemUnfollowConfirmListener implements DialogInterface.OnClickListener {
    final FocusItemUnfollowClickListener outer;

    FocusItemUnfollowConfirmListener(FocusItemUnfollowClickListener focusItemUnfollowClickListener) {
        this.outer = focusItemUnfollowClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This is set before the request so that FocusRemoveHandler removes this row when the
        // reply comes back.
        outer.adapter.pendingPosition = outer.position;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("touuid", outer.focus.uuid);
        new ApiRequest(outer.adapter.context, "https://app.example/index.php/Xiucai/Profile/removeFavourite", map, outer.adapter.handler, 0);
        dialogInterface.dismiss();
    }
}
