/*
 * Retry action for the connection-error placeholder: a click reruns the activity's refresh from
 * the first batch.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

class TaskMessageRetryListener
  implements View.OnClickListener
{
  final TaskMessageHandler handler;

  TaskMessageRetryListener(TaskMessageHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onClick(View view)
  {
    handler.activity.onRefresh();
  }
}
