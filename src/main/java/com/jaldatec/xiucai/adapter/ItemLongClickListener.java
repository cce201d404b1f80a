package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.dialog.RewardPopup;

class ItemLongClickListener implements View.OnLongClickListener {
	
	final int index;
	final String uuid;
	final String name;
	final FeedListAdapter2 adapter;
	
	ItemLongClickListener(FeedListAdapter2 feedListAdapter,int position, String toUuid, String feedName) {
		
		adapter = feedListAdapter;
        this.index = position;
        this.uuid = toUuid;
        this.name = feedName;
	}

	public boolean onLongClick(View v) {
		adapter.tipPosition = this.index;
		adapter.tipImageView = (ImageView)v.findViewById(R.id.imgHeader);
		adapter.tipTextView = (TextView)v.getTag();
		adapter.toUuid = this.uuid;
		adapter.feedId = this.name;
		
		adapter.tipType = "4";
		RewardPopup rewardPopup = new RewardPopup(adapter.context, adapter.longPressHandler);
		rewardPopup.show(v);
		// Returning true consumes the long press, so Android does not also deliver a click for the
		// same touch.
		return true;
	}
}
