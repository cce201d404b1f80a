package com.jaldatec.xiucai.activity;

import android.view.View;

class TaskMessageRetryListener
  implements View.OnClickListener
{
  final TaskMessageHandler this$1;

  TaskMessageRetryListener(TaskMessageHandler handler)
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
