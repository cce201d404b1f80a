/*
 * Makes an "@name " mention in comment text clickable: CommentAdapter4.renderText attaches one per
 * matched mention, and a tap opens UserInfoActivity for that name with a push-left transition.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class AtMentionSpan
  extends ClickableSpan
{
  final CommentAdapter4 adapter;
  final String mention;
  
  AtMentionSpan(CommentAdapter4 adapter, String mention)
  {
    this.adapter = adapter;
    this.mention = mention;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
    // Drops the leading "@" and the trailing space kept by the mention pattern.
    intent.putExtra("username", this.mention.substring(1).trim());
    this.adapter.activity.startActivity(intent);
    this.adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
  
  @Override
  public void updateDrawState(TextPaint paint)
  {
    // Replaces ClickableSpan's default drawing without calling super, so the mention is painted in
    // the main color but is not underlined.
    paint.setColor(this.adapter.activity.getResources().getColor(R.color.main_color));
  }
}
