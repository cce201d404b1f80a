/*
 * Holds the views of one chat card row. It is kept as the row's tag, so a recycled row can be
 * rebound without looking its views up again.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChatViewHolder {
	ImageView avatarImage;
	ImageView feedImage;
	ImageView sexIcon;
	ImageView verifiedIcon;
	TextView contentView;
	TextView descView;
	TextView nameView;
	RelativeLayout layout;
	TextView tipView;
	TextView timeView;
	final ChatMessageAdapter2 adapter;

	ChatViewHolder(ChatMessageAdapter2 adapter) {
		this.adapter = adapter;
	}
}
