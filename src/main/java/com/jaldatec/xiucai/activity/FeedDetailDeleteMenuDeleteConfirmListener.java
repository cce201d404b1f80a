/*
 * Positive button of the confirmation opened from the delete-only menu. It follows three outer
 * links back to the detail screen, sends its feedid in a delete request answered at
 * delFeedHandler, and closes the alert.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FeedDetailDeleteMenuDeleteConfirmListener implements DialogInterface.OnClickListener {
			final FeedDetailDeleteMenuDeleteListener outer;

			FeedDetailDeleteMenuDeleteConfirmListener(FeedDetailDeleteMenuDeleteListener outer) {
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				HashMap<String, String> map = new HashMap<>();
				map.put("feedid", outer.outer.outer.activity.feedid);
				new ApiRequest(outer.outer.outer.activity, "https://app.service.example/index.php/Xiucai/Feed/delFeed", map, outer.outer.outer.activity.delFeedHandler, 0);
				// The bottom menu was already dismissed when this alert opened, so only the alert
				// is left to close.
				dialog.dismiss();
			}
		}
