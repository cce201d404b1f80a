/*
 * Holds the cover, name and description views of one circle row in DiscoverCircleAdapter. It is
 * kept as the row view's tag so recycled rows skip findViewById.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DiscoverCircleViewHolder {
    ImageView cover;
    TextView nameView;
    TextView descView;
    final DiscoverCircleAdapter adapter;

    DiscoverCircleViewHolder(DiscoverCircleAdapter adapter) {
        this.adapter = adapter;
    }
}
