/*
 * Posts a pin-to-top request for the activity's current feed and then dismisses the activity's
 * dialog. The request carries the flag from the tapped view's tag and the outer listener's type,
 * and hometoTopHandler is handed to ApiRequest.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FeedDetailPinMenuPinListener implements View.OnClickListener {
		final FeedDetailPinMenuClickListener outer;

		FeedDetailPinMenuPinListener(FeedDetailPinMenuClickListener outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			// The tapped view's tag must hold the flag as a String; any other tag type throws
			// ClassCastException.
			String flag = (String)v.getTag();
			HashMap<String, String> mapMessage = new HashMap<>();
			mapMessage.put("flag", flag);
			mapMessage.put("feedid", outer.outer.activity.feedid);
			mapMessage.put("type", outer.type);
			new ApiRequest(outer.outer.activity, "https://app.service.example/index.php/Xiucai/Feed/homepageToTop", mapMessage, outer.outer.activity.hometoTopHandler, 0);
			// The dialog closes as soon as the request is started, without waiting for the reply.
			outer.outer.activity.dialog.dismiss();
		}
	}
