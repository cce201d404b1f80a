/*
 * Caches the widgets of a text-layout row in FeedListAdapter, filled once after inflating
 * activity_feed_textitem; there the grid, video cover and play icon receive the same
 * columnWidth-square LayoutParams.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.view.MyGridView;

public final class FeedTextViewHolder {

    RelativeLayout bottomLayout;

    RelativeLayout gridContainer;

    TextView contentText;

    TextView timeText;

    MyGridView gridView;

    ImageView videoCover;

    ImageView playIcon;

    final FeedListAdapter adapter;

    public FeedTextViewHolder(FeedListAdapter feedListAdapter) {

        adapter = feedListAdapter;
    }
}
