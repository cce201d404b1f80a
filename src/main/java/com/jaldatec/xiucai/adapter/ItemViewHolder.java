/*
 * Plain holder for the views of one AtMessageAdapter row, together with a reference to that
 * adapter. It has no behavior of its own. Its package-private fields are filled by whatever code
 * creates it.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
    RelativeLayout bottomLayout;
    LinearLayout contentLayout;
    TextView dateView;
    TextView descView;
    ImageView iconView;
    ImageView likeView;
    TextView nameView;
    ImageView commentView;
    TextView priceView;
    ImageView photoView;
    ImageView shareView;
    TextView titleView;
    RelativeLayout rowLayout;
    TextView sexView;
    final AtMessageAdapter adapter;

    ItemViewHolder(final AtMessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
