/*
 * Forwards every click to FeedDetailAcitivity.onTagClick, whatever view was clicked.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

class FeedDetailAddPicClickListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;

	FeedDetailAddPicClickListener(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onTagClick();
	}
}
