package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class FeedDetailAcitivity$23$1 implements View.OnClickListener {
	final FeedDetailAcitivity$23 parent;

	FeedDetailAcitivity$23$1(FeedDetailAcitivity$23 param23) {
		this.parent = param23;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.parent.activity,
				PhotoActivity.class);
		// The tag is the thumbnail's index in bitmapList. Request code 9 identifies the returning
		// result.
		localIntent.putExtra("ID", ((Integer) paramView.getTag()).intValue());
		localIntent.putExtra("feedid", this.parent.activity.feedid);
		this.parent.activity.startActivityForResult(localIntent, 9);
	}
}
