/*
 * Caches the image and content views of one feed search row so getView can rebind them without
 * another lookup.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FeedSearchHolder {
    ImageView avatarView;
    TextView contentView;

    final FeedSearchAdapter adapter;

    FeedSearchHolder(FeedSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
