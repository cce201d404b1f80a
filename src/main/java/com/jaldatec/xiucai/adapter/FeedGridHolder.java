/*
 * Groups the widget references of one row layout served by FeedAdapter, with no behavior of its
 * own. Its fields are package-private and start null, so code in this package has to assign each
 * one before reading it.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.view.MyGridView;

public class FeedGridHolder {

    RelativeLayout tipLayout;

    ImageView avatarView;

    TextView taskNametView;

    TextView subjectView;

    RelativeLayout shareLayout;

    ImageView stateBg;

    MyGridView gridView;

    TextView level;

    ImageView sexView;

    RelativeLayout cmtLayout;

    TextView tipAmountTextView;

    TextView priceView;

    TextView contentView;

    TextView taskNameView;

    ImageView verify;

    TextView tipAddView;

    TextView cmtView;

    TextView shareView;

    TextView source;

    TextView dateView;

    TextView cityView;

    /**
     * Set once by the constructor to the FeedAdapter passed in; being final, a holder stays tied
     * to that adapter for its whole life.
     */
    final FeedAdapter host;

    public FeedGridHolder(FeedAdapter fragment) {

        host = fragment;
    }
}
