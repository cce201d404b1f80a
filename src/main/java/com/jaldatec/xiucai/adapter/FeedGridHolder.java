package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.view.MyGridView;

/**
 * View holder for a grid feed row. It only stores view references, which are set from outside.
 */
public class FeedGridHolder {

    RelativeLayout rowLayout;

    ImageView iconView;

    TextView titleText;

    TextView subtitleText;

    RelativeLayout footerLayout;

    ImageView thumbView;

    MyGridView gridView;

    TextView tagText;

    ImageView previewView;

    RelativeLayout bottomLayout;

    TextView countText;

    TextView priceText;

    TextView noteText;

    TextView labelText;

    ImageView moreIcon;

    TextView likeText;

    TextView commentText;

    TextView shareText;

    TextView moreText;

    TextView dateText;

    TextView hintText;

    /**
     * Owning adapter, fixed at construction.
     */
    final FeedAdapter host;

    public FeedGridHolder(FeedAdapter fragment) {

        host = fragment;
    }
}
