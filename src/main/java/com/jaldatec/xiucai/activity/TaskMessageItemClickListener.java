/*
 * Opens the task detail screen for a tapped message row, after saving that row's position on the
 * activity.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.bean.TaskMessageInfo;
import com.jaldatec.xiucai.utils.CommonUtils;

class TaskMessageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TaskMessageActivity activity;

  TaskMessageItemClickListener(TaskMessageActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Records the position and opens the task detail with request code 3. Items without a taskid are
   * ignored.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position is stored before the taskid check, so it changes even when no screen opens.
    activity.index = position;
    // The adapter's item is cast to TaskMessage, so the list must hold only that type.
    String taskid = ((TaskMessageInfo.TaskMessage)parent.getAdapter().getItem(position)).taskid;
    if (CommonUtils.isNotEmpty(taskid))
    {
      Intent intent = new Intent(activity, TaskDetailAcitivity.class);
      intent.putExtra("taskid", taskid);
      // Request code 3 lets the activity match the returned result to this launch.
      activity.startActivityForResult(intent, 3);
    }
  }
}
