/*
 * Opens PhotoActivity for a picked image with request code 9. It passes the index taken from the
 * clicked view's tag and the activity's feedid.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class FeedDetailPickedImageClickListener implements View.OnClickListener {
	final FeedDetailPickedImagesHandler parent;

	FeedDetailPickedImageClickListener(FeedDetailPickedImagesHandler parent) {
		this.parent = parent;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.parent.activity,
				PhotoActivity.class);
		// The tag must be an Integer. A missing tag throws NullPointerException here, and another
		// type throws ClassCastException.
		intent.putExtra("ID", ((Integer) view.getTag()).intValue());
		intent.putExtra("feedid", this.parent.activity.feedid);
		this.parent.activity.startActivityForResult(intent, 9);
	}
}
