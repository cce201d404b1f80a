package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.bean.TaskMessageInfo;
import com.jaldatec.xiucai.utils.CommonUtils;

class TaskMessageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TaskMessageActivity this$0;

  TaskMessageItemClickListener(TaskMessageActivity activity)
  {
    this$0 = activity;
  }
  
  /**
   * Records the position and opens the task detail with request code 3. Items without a taskid are
   * ignored.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this$0.index = position;
    String taskid = ((TaskMessageInfo.TaskMessage)parent.getAdapter().getItem(position)).taskid;
    if (CommonUtils.isNotEmpty(taskid))
    {
      Intent intent = new Intent(this$0, TaskDetailAcitivity.class);
      intent.putExtra("taskid", taskid);
      this$0.startActivityForResult(intent, 3);
    }
  }
}
