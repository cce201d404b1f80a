/*
 * Groups the views of one tee list row: avatar, cover, title, content, time, three photos, price
 * and status, together with the NewTeeAdapter passed to its constructor.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class TeeViewHolder {
    ImageView avatarView;
    ImageView coverView;
    TextView titleView;
    TextView contentView;
    TextView timeView;
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;
    TextView priceView;
    TextView statusView;

    final NewTeeAdapter adapter;

    public TeeViewHolder(NewTeeAdapter adapter) {
        this.adapter = adapter;
    }
}
