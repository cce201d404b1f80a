/*
 * Clickable span for the mentions in a reply that contains "@", and in that case for the reply
 * target too; a tap opens UserInfoActivity by name.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class UserMentionSpan2
  extends ClickableSpan
{
  final CommentAdapter4 adapter;
  final String username;
  
  UserMentionSpan2(CommentAdapter4 adapter, String username)
  {
    this.adapter = adapter;
    this.username = username;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
    // Removes every "@" but keeps the trailing space the mention pattern matched, so "@Wang " is
    // sent as "Wang "; the plain target name passes unchanged.
    intent.putExtra("username", this.username.replace("@", ""));
    this.adapter.activity.startActivity(intent);
    this.adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
  
  @Override
  public void updateDrawState(TextPaint paint)
  {
    paint.setColor(this.adapter.activity.getResources().getColor(R.color.main_color));
  }
}
