package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for a small feed row. It only stores view references and does no binding.
 */
public final class FeedSmallHolder {

    RelativeLayout headerLayout;

    ImageView avatarView;

    TextView nameText;

    TextView tagText;

    TextView timeText;

    ImageView badgeView;

    RelativeLayout contentLayout;

    TextView descText;

    ImageView photoView;

    RelativeLayout rootLayout;

    TextView noteText;

    ImageView iconView;

    TextView titleText;

    TextView priceText;

    TextView subText;

    ImageView arrowView;

    RelativeLayout actionLayout;

    TextView likeText;

    TextView commentText;

    TextView shareText;

    /**
     * Owning adapter, fixed at construction.
     */
    final FeedAdapter host;

    public FeedSmallHolder(FeedAdapter fragment) {

        host = fragment;
    }
}
