/*
 * Holds references to the views of one FeedAdapter2 item: layouts, date, count and comment text,
 * name, cover image and an image grid. It also keeps the FeedAdapter2 passed to its constructor.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.view.MyGridView;

public class FeedHolder {

    LinearLayout footerLayout;
    TextView dateView;
    TextView countView;
    TextView commentView;
    RelativeLayout layout;
    TextView nameView;
    ImageView coverView;
    LinearLayout contentLayout;
    MyGridView imageGrid;
    final FeedAdapter2 adapter;

    public FeedHolder(FeedAdapter2 adapter) {
        this.adapter = adapter;
    }
}
