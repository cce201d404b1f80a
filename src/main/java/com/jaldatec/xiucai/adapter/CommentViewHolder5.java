/*
 * Caches the child views of one comment row so CommentAdapter4.getView can rebind a recycled row
 * without repeating findViewById lookups.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder5
{
  ImageView avatarView;
  TextView nameView;
  TextView contentView;
  LinearLayout imagesLayout;
  ImageView sexIcon;
  TextView subtitleView;
  TextView timeView;
  ImageView verifiedIcon;
  final CommentAdapter4 adapter;
  
  CommentViewHolder5(CommentAdapter4 adapter)
  {
    this.adapter = adapter;
  }
}
