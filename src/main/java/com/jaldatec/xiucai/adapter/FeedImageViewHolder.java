/*
 * Caches the views of a type "4" feed row in FeedListAdapter; getView fills the fields once after
 * inflating activity_feed_imageitem and keeps the holder as the row's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FeedImageViewHolder {

    TextView nameText;

    TextView contentText;

    RelativeLayout imageContainer;

    TextView timeText;

    ImageView imageView;

    final FeedListAdapter adapter;

    public FeedImageViewHolder(FeedListAdapter feedListAdapter) {

        adapter = feedListAdapter;
    }
}
