/*
 * Unrecommend button of the full menu, wired only when status is "0". It shares tuijianandler with
 * the recommend action, so that handler receives replies from both requests.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FeedDetailFullMenuUnrecommendListener implements View.OnClickListener {
		final FeedDetailFullMenuClickListener outer;

		FeedDetailFullMenuUnrecommendListener(FeedDetailFullMenuClickListener outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			HashMap<String, String> mapMessage = new HashMap<>();
			// Unlike the recommend request, this one sends the menu's type instead of circleid.
			mapMessage.put("type", outer.type);
			mapMessage.put("feedid", outer.outer.activity.feedid);
			new ApiRequest(outer.outer.activity, "https://app.service.example/index.php/Xiucai/Feed/cancelRecommendFeed", mapMessage, outer.outer.activity.tuijianandler, 0);
			outer.outer.activity.dialog.dismiss();
		}
	}
