/*
 * On a long press of a row's tip area, stores the row, icon, amount label, user and feed in the
 * adapter. It then opens the reward popup anchored to the pressed view and hands it the adapter's
 * tipHandler.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TopicFeedInfo;
import com.jaldatec.xiucai.dialog.RewardPopup;

class TopicLongClickListener implements View.OnLongClickListener {
	final TopicFeedAdapter adapter;
	final int position;
	final TopicFeedInfo.Topic topic;

	TopicLongClickListener(TopicFeedAdapter adapter, int position, TopicFeedInfo.Topic topic) {
		this.adapter = adapter;
		this.position = position;
		this.topic = topic;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.currentPosition = position;
		adapter.tipIconView = (ImageView)v.findViewById(R.id.likeIcon);
		adapter.tipTextView = (TextView)v.getTag();
		adapter.toUuid = topic.uuid;
		adapter.feedId = topic.feedid;
		new RewardPopup(adapter.context, adapter.tipHandler).show(v);
		// Returning true consumes the press, so the tap listener on the same layout does not also
		// fire.
		return true;
	}
}
