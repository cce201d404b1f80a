/*
 * Recommend button of the full menu, wired when status is anything but "0". It sends the circle id
 * and the feed id, and the reply goes to tuijianandler.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FeedDetailFullMenuRecommendListener implements View.OnClickListener {
		final FeedDetailFullMenuClickListener outer;

		FeedDetailFullMenuRecommendListener(FeedDetailFullMenuClickListener outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			HashMap<String, String> mapMessage = new HashMap<>();
			mapMessage.put("circleid", outer.outer.activity.circleid);
			mapMessage.put("feedid", outer.outer.activity.feedid);
			new ApiRequest(outer.outer.activity, "https://app.service.example/index.php/Xiucai/Circle/pushFeedToHome", mapMessage, outer.outer.activity.tuijianandler, 0);
			// The menu closes right after the request object is created, not after the reply
			// arrives.
			outer.outer.activity.dialog.dismiss();
		}
	}
