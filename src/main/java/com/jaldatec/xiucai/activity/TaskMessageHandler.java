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
  final TaskMessageActivity this$0;

  TaskMessageHandler(TaskMessageActivity activity)
  {
    this$0 = activity;
  }
  
  /**
   * Placeholder and dialog are cleared first for every message, including errors.
   */
  @Override
  public void handleMessage(Message message)
  {
    this$0.loadViewHelper.hide();
    ExitDialog.getInstance(this$0).cancel();
    super.handleMessage(message);
    switch (message.what)
    {
    case 0: 
      TaskMessageInfo info = CommonUtils.parseJson((String)message.obj, TaskMessageInfo.class);
      if (info != null)
      {
        if (info.result.equals("0"))
        {
          // An empty cursor means this reply is the first page, so previous items are dropped
          // before appending.
          if (CommonUtils.isEmpty(this$0.lastid)) {
            this$0.commentArr.clear();
          }
          this$0.lastid = info.data.lastid;
          this$0.commentArr.addAll(info.data.list);
          // Fewer than 10 items means the last page, so pull-to-load is turned off.
          if (info.data.list.size() == 10) {
            this$0.lv_new_feed.setPullLoadEnable(true);
          } else {
            this$0.lv_new_feed.setPullLoadEnable(false);
          }
        }
        // Runs even when result is not "0", so the list keeps its earlier items.
        this$0.mesComAdapter.setMessages(this$0.commentArr);
        this$0.mesComAdapter.notifyDataSetChanged();
        this$0.lv_new_feed.stopRefresh();
        this$0.lv_new_feed.stopLoadMore();
        if (this$0.commentArr.size() == 0) {
          this$0.loadViewHelper.showMessage(R.drawable.null_tixing, this$0.getResources().getString(R.string.null_xuanshang2));
        }
      }
      else
      {
        this$0.lv_new_feed.stopRefresh();
        this$0.lv_new_feed.stopLoadMore();
        this$0.loadViewHelper.showMessageWithAction(R.drawable.null_zhuyi, this$0.getResources().getString(R.string.null_connection), new TaskMessageRetryListener(this));
      }
      break;
    // Any message other than 0 shows the error placeholder with a retry action.
    default: 
      TaskMessageRetryListener retryListener = new TaskMessageRetryListener(this);
      this$0.loadViewHelper.showMessageWithAction(R.drawable.null_zhuyi, this$0.getResources().getString(R.string.null_connection), retryListener);
      break;
    }
  }
}
