/*
 * Caches the image and name views of one circle search row so getView can rebind them without
 * another lookup.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CircleSearchHolder {
    ImageView avatarView;
    TextView nameView;

    final CircleSearchAdapter adapter;

    CircleSearchHolder(CircleSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
