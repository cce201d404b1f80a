package com.jaldatec.xiucai.activity;

import android.view.View;

class TaskMessageActivity$1$1
  implements View.OnClickListener
{
  final TaskMessageActivity$1 this$1;

  TaskMessageActivity$1$1(TaskMessageActivity$1 handler)
  {
    this$1 = handler;
  }
  
  /**
   * Retry restarts from the first page, because onRefresh resets the cursor.
   */
  @Override
  public void onClick(View view)
  {
    this$1.this$0.onRefresh();
  }
}
