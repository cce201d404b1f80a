/*
 * Holds the views of one topic-feed row: the user's avatar, name and distance, four image slots
 * with a video marker, the order, tip and comment blocks with their counts, and the topic and
 * price labels.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one TopicFeedAdapter row.
 */
class TopicFeedViewHolder {
	ImageView userIcon;
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	ImageView fourthImage;
	ImageView videoIcon;
	RelativeLayout orderLayout;
	RelativeLayout tipLayout;
	RelativeLayout commentLayout;
	RelativeLayout imageLayout;
	LinearLayout topicLayout;
	TextView userNameText;
	TextView distanceText;
	TextView orderText;
	TextView timeText;
	TextView sourceText;
	TextView statusText;
	TextView contentText;
	TextView topicNameText;
	TextView priceText;
	TextView commentCountText;
	TextView tipCountText;
	TextView tipAmountText;
	final TopicFeedAdapter adapter;

	TopicFeedViewHolder(TopicFeedAdapter adapter) {
		this.adapter = adapter;
	}
}
