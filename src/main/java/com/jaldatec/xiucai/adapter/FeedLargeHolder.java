package com.jaldatec.xiucai.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.view.RecyclingImageView;

/**
 * View holder with one package-private field per child view of a large feed row. It does no
 * binding of its own.
 */
public final class FeedLargeHolder {

	LinearLayout headerLayout;

	ImageView avatarIcon;

	TextView nameText;

	ImageView sexLabel;

	TextView tagText;

	ImageView verifiedIcon;

	RelativeLayout contentLayout;

	TextView descText;

	RelativeLayout imageLayout;

	RecyclingImageView photoView;

	ImageView coverImage;

	ImageView micIcon;

	TextView ageText;

	TextView durationText;

	ImageView voiceIcon;

	TextView speedText;

	RelativeLayout overlayLayout;

	ProgressBar progressBar;

	ImageView playIcon;

	HorizontalScrollView scrollView;

	LinearLayout tagLayout;

	RelativeLayout footerLayout;

	RelativeLayout actionLayout;

	TextView likeText;

	TextView commentText;

	TextView shareText;

	ImageView arrowIcon;

	TextView dateText;

	RelativeLayout bottomLayout;

	TextView priceLabel;

	TextView moreText;

	TextView distanceText;

	/**
	 * Owning adapter, set once in the constructor.
	 */
	final FeedAdapter host;

	public FeedLargeHolder(FeedAdapter fragment) {

		host = fragment;
	}
}
