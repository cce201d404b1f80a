/*
 * Clickable span over the replied-to name in a reply that has no "@"; a tap opens UserInfoActivity
 * with the comment's touuid, where the avatar listener sends its uuid.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class ReplyUserSpan2
  extends ClickableSpan
{
  final CommentAdapter4 adapter;
  final FeedDetailBean.Data.CommentList comment;
  
  ReplyUserSpan2(CommentAdapter4 adapter, FeedDetailBean.Data.CommentList comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
    intent.putExtra("touuid", this.comment.touuid);
    this.adapter.activity.startActivity(intent);
    this.adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
  
  @Override
  public void updateDrawState(TextPaint paint)
  {
    // No call to super, so the name is colored but not underlined.
    paint.setColor(this.adapter.activity.getResources().getColor(R.color.main_color));
  }
}
