/*
 * Caches the views of one fan row, so FansAdapter.getView can rebind a recycled row without
 * looking them up again.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FansViewHolder {
    final FansAdapter adapter;
    ImageView avatarView;
    ImageView genderIcon;
    TextView nameView;
    TextView subtitleView;
    TextView descView;
    TextView newFlagView;
    ImageView attentionButton;
    ImageView verifiedIcon;

    FansViewHolder(FansAdapter adapter) {
        this.adapter = adapter;
    }
}
