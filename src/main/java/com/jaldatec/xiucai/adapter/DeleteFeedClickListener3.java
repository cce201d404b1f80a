/*
 * Confirm action for deleting a feed. It posts the feed id as "feedid" through ApiRequest, with
 * the reply going to the owning adapter's deleteFeedHandler. It then stores the menu's row
 * position on that adapter and closes the dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class DeleteFeedClickListener3 implements DialogInterface.OnClickListener {

	final DeleteMenuListener holder;

	DeleteFeedClickListener3(DeleteMenuListener listener) {
		this.holder = listener;
	}

	public void onClick(DialogInterface dialog, int which) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("feedid", holder.menuListener.feedId);
		new ApiRequest(holder.menuListener.adapter.context,
				"https://app.example/index.php/Xiucai/Feed/delFeed", params,
				holder.menuListener.adapter.deleteFeedHandler, 0);
		holder.menuListener.adapter.clickedPosition = holder.menuListener.position;
		dialog.dismiss();
	}

}
