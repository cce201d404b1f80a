/*
 * Task title click listener that opens TaskDetailAcitivity with the task id as "taskid".
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.utils.CommonUtils;

class TaskClickListener implements View.OnClickListener {
	final String taskId;
	final TaskMessageAdapter adapter;

	 TaskClickListener(TaskMessageAdapter taskmessageadapter, String s) {
		super();
		adapter = taskmessageadapter;
		taskId = s;
	}

	public void onClick(View view) {
		// Ids that CommonUtils.isNotEmpty rejects make the tap do nothing, so a row without a task
		// id has an inert title.
		if (CommonUtils.isNotEmpty(taskId)) {
			Intent intent = new Intent(adapter.context, TaskDetailAcitivity.class);
			intent.putExtra("taskid", taskId);
			adapter.context.startActivity(intent);
		}
	}
}
