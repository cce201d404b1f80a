/*
 * Caches the avatar, name and sex icon views of one search result row for FocusAdapter2.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @fileName FocusHolder
 */
class FocusHolder {

    ImageView avatar;
    TextView name;
    ImageView sexIcon;

    final FocusAdapter2 owner;

    FocusHolder(FocusAdapter2 adapter) {
        owner = adapter;
    }
}
