/*
 * View references for one comment row, filled once when the row is inflated and then reused from
 * the row's tag on every later bind.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

 class CommentViewHolder4 {
	final CommentListAdapter adapter;

	 CommentViewHolder4(CommentListAdapter commentListAdapter) {
		super();
		adapter = commentListAdapter;
	}

	ImageView avatar;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView extraView;
	TextView countView;
	ImageView replyButton;
	LinearLayout imagesLayout;

	ImageView verifiedIcon;
	ImageView sexIcon;
}
