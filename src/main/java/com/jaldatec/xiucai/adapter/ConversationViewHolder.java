/*
 * Holds the views of one conversation row (name, unread count, last message, time, icons and
 * message state) so they are found once per inflated row.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one ConversationAdapter row.
 */
class ConversationViewHolder {
	RelativeLayout container;
	TextView nameText;
	TextView unreadText;
	TextView messageText;
	TextView timeText;
	ImageView verifiedIcon;
	ImageView genderIcon;
	ImageView avatar;
	View msgStateView;
}
