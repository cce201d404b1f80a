/*
 * Holds the views of one item_comment2 row. CommentAdapter2.getView finds them once and stores the
 * holder as the row tag, so recycled rows skip findViewById.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder2 {
	TextView nameView;
	TextView contentView;
	TextView replyView;
	TextView timeView;
	ImageView badgeView;
	LinearLayout imagesLayout;
	ImageView verifiedIcon;
	ImageView sexIcon;
	ImageView actionView;
    final CommentAdapter2 adapter;

    CommentViewHolder2(final CommentAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }
}
