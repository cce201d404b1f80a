/*
 * Groups the name, description, avatar, gender and verified views of one feed tip row with the
 * adapter that owns it.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FeedTipViewHolder {
    TextView descText;
    ImageView avatar;
    ImageView genderIcon;
    ImageView verifiedIcon;
    TextView nameText;
    final FeedTipAdapter adapter;

    FeedTipViewHolder(FeedTipAdapter feedTipAdapter) {
        this.adapter = feedTipAdapter;
    }
}
