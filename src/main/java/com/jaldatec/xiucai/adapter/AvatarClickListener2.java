/*
 * Opens the profile of a comment's author when the avatar is tapped, passing the comment's uuid to
 * UserInfoActivity under "touuid"; CommentAdapter4 creates one per row bind.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class AvatarClickListener2
  implements View.OnClickListener
{
  final CommentAdapter4 adapter;
  final FeedDetailBean.Data.CommentList comment;
  
  AvatarClickListener2(CommentAdapter4 adapter, FeedDetailBean.Data.CommentList comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.adapter.activity, UserInfoActivity.class);
    intent.putExtra("touuid", this.comment.uuid);
    this.adapter.activity.startActivity(intent);
    // Called straight after startActivity so the push-left animation applies to this launch.
    this.adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
