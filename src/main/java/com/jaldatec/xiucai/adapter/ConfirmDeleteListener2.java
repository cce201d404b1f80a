/*
 * Positive button of the delete confirmation: it sends the delete request for the feed picked in
 * ShowMenuClickListener and records which row to drop once the server confirms.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class ConfirmDeleteListener2 implements DialogInterface.OnClickListener {
    ConfirmDeleteListener2(DeleteClickListener2 deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = "https://app.service.example/index.php/Xiucai/Feed/delFeed";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("feedid", deleteListener.menuListener.feedId);
        new ApiRequest(deleteListener.menuListener.adapter.context, url, params,
                deleteListener.menuListener.adapter.deleteFeedHandler, 0);
        // DeleteFeedHandler reads clickedPosition when the reply arrives, to know which row of
        // feeds to remove.
        deleteListener.menuListener.adapter.clickedPosition = deleteListener.menuListener.position;
        dialog.dismiss();
    }

    final DeleteClickListener2 deleteListener;
}
