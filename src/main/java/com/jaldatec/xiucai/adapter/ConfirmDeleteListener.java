/*
 * Positive button of the delete-confirmation dialog. It sends the feed id to the delete endpoint
 * with the adapter's deleteFeedHandler as the callback, writes the tapped row's position to the
 * adapter's clickedPosition, and then dismisses the dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    ConfirmDeleteListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> map = new HashMap<>();
        map.put("feedid", owner.owner.feedId);
        new ApiRequest(owner.owner.adapter.context, "https://app.example/index.php/Api/Feed/delFeed", map, owner.owner.adapter.deleteFeedHandler, 0);
        owner.owner.adapter.clickedPosition = owner.owner.position;
        dialog.dismiss();
    }
}
