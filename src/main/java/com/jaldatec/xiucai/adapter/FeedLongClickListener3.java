/*
 * Handles a long press on a feed's reward button by storing the tip target in the adapter's shared
 * fields (row position, recipient, feed id, tip type "1", the feed, and the count view from the
 * button's tag) and then opening a RewardPopup that reports back through the adapter's
 * longPressHandler.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.dialog.RewardPopup;

class FeedLongClickListener3 implements View.OnLongClickListener {
	final FeedListAdapter2 adapter;
	final int position;
	final String uuid;
	final String feedId;
	final Feed feed;

	FeedLongClickListener3(FeedListAdapter2 adapter, int position,
			String uuid, String feedId, Feed feed) {
		this.adapter = adapter;
		this.position = position;
		this.uuid = uuid;
		this.feedId = feedId;
		this.feed = feed;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.tipPosition = position;
		adapter.tipImageView = (ImageView) v.findViewById(R.id.tip_image);
		adapter.tipTextView = (TextView) v.getTag();
		adapter.toUuid = uuid;
		adapter.feedId = feedId;
		adapter.tipType = "1";
		adapter.selectedFeed = feed;
		new RewardPopup(adapter.context, adapter.longPressHandler)
				.show(v);
		// Returning true consumes the press, so the button's click listener does not also fire.
		return true;
	}
}
