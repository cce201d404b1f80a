/*
 * Processes replies to the task message list request. It first hides the placeholder and cancels
 * the shared dialog. For what 0 it parses a TaskMessageInfo; a parse failure or any other what
 * shows a connection-error placeholder whose retry reruns onRefresh.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.bean.TaskMessageInfo;
import com.jaldatec.xiucai.utils.CommonUtils;

class TaskMessageHandler
  extends Handler
{
  final TaskMessageActivity activity;

  TaskMessageHandler(TaskMessageActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    activity.loadViewHelper.hide();
    ExitDialog.getInstance(activity).cancel();
    super.handleMessage(message);
    switch (message.what)
    {
    case 0: 
      TaskMessageInfo info = CommonUtils.parseJson((String)message.obj, TaskMessageInfo.class);
      if (info != null)
      {
        // A result other than "0" skips the list update but still rebinds the adapter and stops
        // both indicators below.
        if (info.result.equals("0"))
        {
          // This check runs before lastid is overwritten on the next line, so only a first load or
          // a refresh clears the list.
          if (CommonUtils.isEmpty(activity.lastid)) {
            activity.commentArr.clear();
          }
          activity.lastid = info.data.lastid;
          activity.commentArr.addAll(info.data.list);
          // A batch of exactly 10 keeps load-more on; a batch of 7, for example, turns it off.
          if (info.data.list.size() == 10) {
            activity.lv_new_feed.setPullLoadEnable(true);
          } else {
            activity.lv_new_feed.setPullLoadEnable(false);
          }
        }
        activity.mesComAdapter.setMessages(activity.commentArr);
        activity.mesComAdapter.notifyDataSetChanged();
        activity.lv_new_feed.stopRefresh();
        activity.lv_new_feed.stopLoadMore();
        // The empty-list placeholder appears only when no messages have been gathered at all.
        if (activity.commentArr.size() == 0) {
          activity.loadViewHelper.showMessage(R.drawable.null_tixing, activity.getResources().getString(R.string.null_xuanshang2));
        }
      }
      else
      {
        activity.lv_new_feed.stopRefresh();
        activity.lv_new_feed.stopLoadMore();
        activity.loadViewHelper.showMessageWithAction(R.drawable.null_zhuyi, activity.getResources().getString(R.string.null_connection), new TaskMessageRetryListener(this));
      }
      break;
    default: 
      TaskMessageRetryListener retryListener = new TaskMessageRetryListener(this);
      activity.loadViewHelper.showMessageWithAction(R.drawable.null_zhuyi, activity.getResources().getString(R.string.null_connection), retryListener);
      break;
    }
  }
}
