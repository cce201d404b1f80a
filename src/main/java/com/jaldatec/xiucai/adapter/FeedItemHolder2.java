/*
 * Holds references to the title, comment, extra, date and count text views, layout and cover image
 * of one FeedAdapter2 item, along with the adapter passed in.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FeedItemHolder2 {
    TextView titleView;
    TextView commentView;
    TextView extraView;
    RelativeLayout layout;
    TextView dateView;
    ImageView coverView;
    TextView countView;
    final FeedAdapter2 adapter;

    public FeedItemHolder2(FeedAdapter2 adapter) {
        this.adapter = adapter;
    }
}
