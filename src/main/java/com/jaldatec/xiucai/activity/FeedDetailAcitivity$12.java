package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FeedDetailAcitivity$12 implements DialogInterface.OnClickListener {
	final FeedDetailAcitivity activity;

	FeedDetailAcitivity$12(FeedDetailAcitivity paramFeedDetailAcitivity) {
		this.activity = paramFeedDetailAcitivity;
	}

	/**
	 * Confirm button: asks the server to delete this feed. The response arrives at delFeedHandler.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("feedid", this.activity.feedid);
		new ApiRequest(this.activity, "http://app.example/index.php/App/Feed/delFeed", localHashMap,
				this.activity.delFeedHandler, 0);
		paramDialogInterface.dismiss();
	}
}
