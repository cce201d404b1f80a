/*
 * Caches the six views of one ranking row, found once at inflation and stored as the row's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RankHolder {
    TextView nameView;
    TextView moneyView;
    TextView rangeView;
    TextView rankView;
    ImageView sexView;
    ImageView avatarView;

    final RankAdapter adapter;

    RankHolder(RankAdapter adapter) {
        this.adapter = adapter;
    }
}
