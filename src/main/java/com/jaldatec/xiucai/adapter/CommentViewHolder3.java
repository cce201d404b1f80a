/*
 * Caches the views of one CommentAdapter3 row: getView fills the fields once when a row is
 * inflated, stores the holder as the row's tag and reads it back for recycled rows.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder3 {
    RelativeLayout avatarContainer;
    ImageView avatar;
    ImageView thumb;
    TextView feedText;
    RelativeLayout thumbContainer;
    TextView username;
    TextView time;
    TextView feedTitle;
    TextView hint;
    TextView content;
    LinearLayout imageContainer;
    ImageView sexIcon;
    ImageView verifiedIcon;
    ImageView snapshot;
    final CommentAdapter3 adapter;

    CommentViewHolder3(CommentAdapter3 adapter) {
        this.adapter = adapter;
    }
}
