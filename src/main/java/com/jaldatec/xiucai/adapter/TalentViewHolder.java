/*
 * Holds references to the views of one FeedAdapter2 item: avatar, gender icon, title, time and
 * content text, an image grid, header, footer and badge layouts, and a praise icon. It also keeps
 * the FeedAdapter2 passed to its constructor.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.view.MyGridView;

public final class TalentViewHolder {

    ImageView avatarView;
    ImageView genderView;
    TextView titleView;
    TextView timeView;
    TextView contentView;
    MyGridView imageGrid;
    RelativeLayout headerLayout;
    RelativeLayout footerLayout;
    ImageView praiseView;
    RelativeLayout badgeLayout;
    final FeedAdapter2 adapter;

    public TalentViewHolder(FeedAdapter2 adapter) {
        this.adapter = adapter;
    }
}
