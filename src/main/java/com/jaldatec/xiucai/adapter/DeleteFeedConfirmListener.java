/*
 * Runs when the delete alert is confirmed: it sends the feed id to the feed-delete endpoint with
 * the adapter's deleteFeedHandler, records the row position on the adapter, and closes the alert.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class DeleteFeedConfirmListener implements DialogInterface.OnClickListener
{

    final DeleteFeedClickListener2 parent;

    DeleteFeedConfirmListener(DeleteFeedClickListener2 parent)
    {

        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        HashMap params = new HashMap();
        // parent.parent is the FeedMenuClickListener2 two levels up, which holds the feed id and
        // row position.
        params.put("feedid", parent.parent.feedId);
        new ApiRequest(parent.parent.owner.context, "https://app.feedservice.example/index.php/Xiucai/Feed/delFeed", params, parent.parent.owner.deleteFeedHandler, 0);
        parent.parent.owner.clickedPosition = parent.parent.position;
        dialogInterface.dismiss();
    }


}
