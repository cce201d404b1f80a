/*
 * Handles a tap on a feed's reward button: after the login check it records the recipient, feed id
 * and row position in the adapter, finds the tip icon inside the button and takes the count view
 * from the button's tag, then hands both to animateTip.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.LoginChecker;

class TipClickListener implements View.OnClickListener {
	final FeedListAdapter2 adapter;
	final String uuid;
	final String feedId;
	final int position;

	TipClickListener(FeedListAdapter2 adapter, String uuid, String feedId,
			int position) {
		this.adapter = adapter;
		this.uuid = uuid;
		this.feedId = feedId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (LoginChecker.checkLogin((Activity)adapter.context)) {
			ImageView imageView = ((ImageView) v
					.findViewById(R.id.tip_image));
			adapter.toUuid = uuid;
			adapter.feedId = feedId;
			// Set before animateTip, which looks up the row's count by this position.
			adapter.tipPosition = position;
			TextView textView = (TextView) v.getTag();
			adapter.animateTip(imageView, textView, "", "");
		}
	}

}
