/*
 * Shows a CopyPopup for the long-pressed comment text, taking the TextView from the view's tag as
 * CommentAdapter4 sets it.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.dialog.CopyPopup;

class CommentLongClickListener3
  implements View.OnLongClickListener
{
  final CommentAdapter4 adapter;
  
  CommentLongClickListener3(CommentAdapter4 adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    TextView textView = (TextView)view.getTag();
    new CopyPopup(this.adapter.activity, textView).show(textView);
    // Returning true consumes the press so no click follows.
    return true;
  }
}
