/*
 * Bundles references to the many widgets of one FeedAdapter row, among them voice, large-image,
 * horizontal thumbnail-strip and tip, comment and share fields. Only host is assigned here; every
 * other field stays null until code in this package sets it.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.view.RecyclingImageView;

public final class FeedLargeHolder {

	LinearLayout contentLayout;

	ImageView avatarView;

	TextView taskNametView;

	ImageView sexView;

	TextView level;

	ImageView verify;

	RelativeLayout layout;

	TextView sgTextView;

	RelativeLayout voiceLayout;

	RecyclingImageView playView;

	ImageView bigImageView;

	ImageView poView;

	TextView cityView;

	TextView voiceTimeView;

	ImageView voiceIcon;

	TextView subjectView;

	RelativeLayout buyView;

	ProgressBar progressBar;

	ImageView chat;

	HorizontalScrollView scrollView;

	LinearLayout thumbContainer;

	RelativeLayout tipLayout;

	RelativeLayout shareLayout;

	TextView tipView;

	TextView cmtView;

	TextView shareView;

	ImageView tipIcon;

	TextView timeView;

	RelativeLayout cmtLayout;

	TextView taskNameView;

	TextView tipAddView;

	TextView source;

	/**
	 * Final reference to the owning FeedAdapter, fixed by the constructor.
	 */
	final FeedAdapter host;

	public FeedLargeHolder(FeedAdapter fragment) {

		host = fragment;
	}
}
