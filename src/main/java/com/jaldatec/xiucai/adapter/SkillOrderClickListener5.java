/*
 * Starts the skill order screen for a priced feed once the login check passes. It packs the feed's
 * skill, author, content, ids and the optional price and images into a Bundle. getView attaches it
 * only when the price is non-empty and not "0".
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldatec.xiucai.activity.SkillOrderActivity;
import com.jaldatec.xiucai.bean.TopicFeedInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

class SkillOrderClickListener5 implements View.OnClickListener {
	final TopicFeedAdapter adapter;
	final TopicFeedInfo.Topic topic;

	SkillOrderClickListener5(TopicFeedAdapter adapter, TopicFeedInfo.Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		if (LoginChecker.checkLogin((Activity) adapter.context)) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, SkillOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("skillname", topic.skillname);
			bundle.putString("userurl", topic.imgurl);
			bundle.putString("feedContent", topic.feedcontent);
			bundle.putString("username", topic.username);
			bundle.putString("touuid", topic.uuid);
			bundle.putString("skillid", topic.skillid);
			bundle.putString("feedid", topic.feedid);
			bundle.putString("subject", topic.skillname);
			// The price is put only when non-empty. Double.valueOf turns "50" into 50.0 and throws
			// NumberFormatException on a non-numeric string.
			if (CommonUtils.isNotEmpty(topic.price)) {
				bundle.putDouble("price", Double.valueOf(topic.price));
			}
			// For a null or empty list the imagelist key is left out entirely, rather than sent as
			// an empty list.
			if (topic.imglist != null && topic.imglist.size() > 0) {
				bundle.putSerializable("imagelist", topic.imglist);
			}
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}
}
