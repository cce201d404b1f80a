/*
 * Positive-button handler for the delete confirmation: it sends a delete request for the menu's
 * feed id, records the row position and closes the dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteFeedClickListener parent;

    ConfirmDeleteClickListener(
            DeleteFeedClickListener deleteFeedClickListener) {
        parent = deleteFeedClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The id comes from the FeedMoreMenuClickListener that DeleteFeedClickListener was built
        // with.
        map.put("feedid", parent.menu.feedId);
        new ApiRequest(
                parent.menu.adapter.context,
                "https://api.feeds.example/index.php/Xiucai/Feed/delFeed",
                map, parent.menu.adapter.deleteFeedHandler, 0);

        // Sets the row position on the adapter after starting the request, whose reply goes to
        // deleteFeedHandler.
        parent.menu.adapter.clickedPosition = parent.menu.position;
        dialog.dismiss();
    }

}
