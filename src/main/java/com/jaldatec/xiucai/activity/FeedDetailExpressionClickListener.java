/*
 * Handles taps on the emoji grid of the comment dialog. A named expression is looked up by
 * reflection as a public static String field of SmileUtils, and its value is turned into smiley
 * text and appended to the comment box. The "delete_expression" item acts as backspace at the
 * cursor. If the text before the cursor holds a "[" and the span from it to the cursor is a
 * SmileUtils key, the whole emoticon is removed; otherwise only one character is removed.
 */
package com.jaldatec.xiucai.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.utils.SmileUtils;

import java.lang.reflect.Field;

class FeedDetailExpressionClickListener
  implements AdapterView.OnItemClickListener
{
  final FeedDetailAcitivity activity;
  final ExpressionAdapter expressionAdapter;

  FeedDetailExpressionClickListener(FeedDetailAcitivity activity, ExpressionAdapter expressionAdapter)
  {
    this.activity = activity;
    this.expressionAdapter = expressionAdapter;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String name = this.expressionAdapter.getItem(position);
    try
    {
      // Any exception, such as a missing field, is logged, and the tap does nothing.
      if (name != "delete_expression")
      {
        Class smileUtilsClass = Class.forName("com.jaldatec.xiucai.utils.SmileUtils");
        Field field = smileUtilsClass.getField(name);
        this.activity.et_comment_dialog.append(SmileUtils.getSmiledText
          (this.activity, (String)field.get(null)));
      }
      else if (!TextUtils.isEmpty(this.activity.et_comment_dialog.getText()))
      {
        int i = this.activity.et_comment_dialog.getSelectionStart();
        // Nothing is deleted when the cursor sits at position 0.
        if (i > 0)
        {
          String beforeCursor = this.activity.et_comment_dialog.getText().toString().substring(0, i);
          int j = beforeCursor.lastIndexOf("[");
          if (j != -1)
          {
            // For example, with text "ab[k]" and the cursor at 5, j is 2 and key is "[k]". If that
            // is a registered key, characters 2 to 5 go; otherwise only the character at index 4
            // is removed.
            String key = beforeCursor.substring(j, i).toString();
            if (SmileUtils.containsKey(key))
            {
              this.activity.et_comment_dialog.getEditableText().delete(j, i);
            }
            else
            {
              this.activity.et_comment_dialog.getEditableText().delete(i - 1, i);
            }
          }
          else
          {
            this.activity.et_comment_dialog.getEditableText().delete(i - 1, i);
          }
        }
      }
    }
    catch (Exception e)
    {
      Log.e("FeedDetailAcitivity", "Expression item click failed: " + name, e);
    }
  }
}
