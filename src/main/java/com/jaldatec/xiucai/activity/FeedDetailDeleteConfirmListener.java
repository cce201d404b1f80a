/*
 * Positive-button handler for a delete-confirmation dialog. It sends the screen's feedid in a
 * delete request, then closes the dialog without waiting for the reply.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FeedDetailDeleteConfirmListener implements DialogInterface.OnClickListener {
	final FeedDetailAcitivity activity;

	FeedDetailDeleteConfirmListener(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	/**
	 * Confirm button: asks the server to delete this feed. The response arrives at delFeedHandler.
	 */
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("feedid", this.activity.feedid);
		new ApiRequest(this.activity, "https://app.example/index.php/App/Feed/delFeed", map,
				this.activity.delFeedHandler, 0);
		// The dialog closes after the request object is created, whatever the request's outcome.
		dialog.dismiss();
	}
}
