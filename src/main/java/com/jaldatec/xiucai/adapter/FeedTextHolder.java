/*
 * Keeps the widget references of another FeedAdapter row layout, with left and right state views,
 * price and unit labels, and tip, comment and share areas. It carries no logic; apart from the
 * final host set by the constructor, each field stays null until code in this package assigns it.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FeedTextHolder {

    RelativeLayout layout;

    ImageView avatarView;

    TextView taskNametView;

    TextView level;

    ImageView sexView;

    RelativeLayout cmtLayout;

    TextView sgTextView;

    TextView cityView;

    ImageView verifyView;

    TextView subjectView;

    ImageView leftStateView;

    RelativeLayout tipLayout;

    ImageView tagManager;

    TextView taskNameView;

    TextView priceTextView;

    TextView unitView;

    ImageView bigImageView;

    RelativeLayout shareLayout;

    TextView tipView;

    TextView cmtView;

    TextView shareView;

    TextView dateTextView;

    TextView tipAddView;

    TextView rightStateView;

    ImageView tipIcon;

    final FeedAdapter host;

    public FeedTextHolder(FeedAdapter fragment) {

        host = fragment;
    }
}
