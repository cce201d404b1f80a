/*
 * Positive button of the owner's delete confirmation: it sends the delete request and records the
 * affected row on the adapter, then closes the dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class OwnerConfirmDeleteClickListener implements
        DialogInterface.OnClickListener {
    final OwnerDeleteClickListener parent;

    OwnerConfirmDeleteClickListener(
            OwnerDeleteClickListener ownerDeleteClickListener) {
        parent = ownerDeleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The value sent as "feedid" is the status string that FeedOwnerMenuClickListener was
        // constructed with.
        map.put("feedid", parent.parent.status);
        new ApiRequest(
                parent.parent.adapter.context,
                "https://api.feeds.example/index.php/Xiucai/Feed/delFeed",
                map, parent.parent.adapter.deleteFeedHandler, 0);

        // The row position is stored on the adapter, whose deleteFeedHandler receives the
        // request's reply.
        parent.parent.adapter.clickedPosition = parent.parent.position;
        dialog.dismiss();
    }
}
