/*
 * Caches the cover, name, description and follow icon views of one MyCircleAdapter row as the row
 * view's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyCircleViewHolder {

    ImageView cover;
    TextView nameView;
    TextView descView;
    ImageView followView;
    final MyCircleAdapter adapter;

    MyCircleViewHolder(MyCircleAdapter adapter) {
        this.adapter = adapter;
    }
}
