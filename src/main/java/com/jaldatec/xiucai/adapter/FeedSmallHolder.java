/*
 * Holds widget references for one FeedAdapter row layout with a single image view and tip, comment
 * and share areas. Only host is assigned here, so every other field is null until adapter code in
 * this package sets it.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FeedSmallHolder {

    RelativeLayout imageLayout;

    ImageView avatarView;

    TextView taskNametView;

    TextView level;

    TextView dateTextView;

    ImageView sexImageView;

    RelativeLayout tipLayout;

    TextView sgTextView;

    ImageView singleImageView;

    RelativeLayout cmtLayout;

    TextView source;

    ImageView verify;

    TextView taskNameTextView;

    TextView cityTextView;

    TextView tipAddView;

    ImageView tipIcon;

    RelativeLayout shareLayout;

    TextView tipTextView;

    TextView cmtTextView;

    TextView shareTextView;

    final FeedAdapter host;

    public FeedSmallHolder(FeedAdapter fragment) {

        host = fragment;
    }
}
