/*
 * Sends a fixed tip of 0.01 for one feed when its tip area is tapped, once the login check passes.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TopicFeedInfo;
import com.jaldatec.xiucai.utils.LoginChecker;

class TipClickListener2 implements View.OnClickListener {
	final TopicFeedAdapter adapter;
	final TopicFeedInfo.Topic topic;
	final int position;

	TipClickListener2(TopicFeedAdapter adapter, TopicFeedInfo.Topic topic, int position) {
		this.adapter = adapter;
		this.topic = topic;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (LoginChecker.checkLogin((Activity) adapter.context)) {
			ImageView iconView = (ImageView) v.findViewById(R.id.likeIcon);
			// The target user, feed and row go into the adapter's shared fields first, because
			// showTipAnimation reads them to bump the count and build the pay request.
			adapter.toUuid = topic.uuid;
			adapter.feedId = topic.feedid;
			adapter.currentPosition = position;
			// The tag holds the amount label that getView stored on the tip layout.
			TextView tipView = (TextView) v.getTag();
			adapter.showTipAnimation(iconView, tipView, "0.01");
		}
	}
}
