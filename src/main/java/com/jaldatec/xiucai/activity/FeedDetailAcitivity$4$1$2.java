package com.jaldatec.xiucai.activity;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FeedDetailAcitivity$4$1$2 implements View.OnClickListener {
		final FeedDetailAcitivity$4$1 outer;

		FeedDetailAcitivity$4$1$2(FeedDetailAcitivity$4$1 outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			HashMap<String, String> mapMessage = new HashMap<>();
			mapMessage.put("type", outer.type);
			mapMessage.put("feedid", outer.outer.activity.feedid);
			new ApiRequest(outer.outer.activity, "http://app.service.example/index.php/Xiucai/Feed/cancelRecommendFeed", mapMessage, outer.outer.activity.tuijianandler, 0);
			outer.outer.activity.dialog.dismiss();
		}
	}
