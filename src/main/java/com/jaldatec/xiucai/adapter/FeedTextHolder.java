package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for a text feed row. It only stores view references, which are set from outside.
 */
public class FeedTextHolder {

    RelativeLayout headerLayout;

    ImageView avatarView;

    TextView nameText;

    TextView tagText;

    ImageView badgeView;

    RelativeLayout contentLayout;

    TextView descText;

    TextView infoText;

    ImageView markerView;

    TextView footerText;

    ImageView leftIcon;

    RelativeLayout rowLayout;

    ImageView iconView;

    TextView titleText;

    TextView priceText;

    TextView subtitleText;

    ImageView coverView;

    RelativeLayout actionLayout;

    TextView likeText;

    TextView commentText;

    TextView shareText;

    TextView dateText;

    TextView noteText;

    TextView countText;

    ImageView rightIcon;

    /**
     * Owning adapter, fixed at construction.
     */
    final FeedAdapter host;

    public FeedTextHolder(FeedAdapter fragment) {

        host = fragment;
    }
}
