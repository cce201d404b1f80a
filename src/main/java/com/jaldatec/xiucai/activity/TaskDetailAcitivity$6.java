package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.adapter.CommentListAdapter;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.FeedDetailBean$Data$CommentList;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.LinkedList;

class TaskDetailAcitivity$6
  extends Handler
{
  final TaskDetailAcitivity this$0;

  TaskDetailAcitivity$6(TaskDetailAcitivity activity)
  {
    this$0 = activity;
  }
  
  /**
   * Handles comment-page responses only. Unlike the detail handler, it leaves the loading dialog
   * alone and keeps existing comments when the reply is empty or unsuccessful.
   */
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    this$0.pullToRefreshListView.onRefreshComplete();
    String obj = (String)message.obj;
    switch (message.what)
    {
    case 0: 
      if (CommonUtils.isNotEmpty(obj))
      {
        this$0.bean = CommonUtils.parseJson(obj, FeedDetailBean.class);
        if (this$0.bean != null)
        {
          String result = this$0.bean.result;
          if ((CommonUtils.isNotEmpty(result)) && (result.equals("0")))
          {
            this$0.page = this$0.bean.data.page;
            LinkedList<FeedDetailBean$Data$CommentList> commentlist = this$0.bean.data.commentlist;
            if ((commentlist != null) && (commentlist.size() > 0))
            {
              // Page "2" replaces the local list, as in the detail handler; any other page
              // appends.
              if (this$0.page.equals("2")) {
                this$0.commentlist.clear();
              }
              this$0.commentlist.addAll(commentlist);
              this$0.adapter = new CommentListAdapter(this$0.commentlist, this$0, this$0.showCaina, this$0.cainaHandler);
              this$0.list_comment.setAdapter(this$0.adapter);
            }
          }
        }
      }
      break;
    // Message 1 reports an upload failure.
    case 1: 
      CommonUtils.showToast(this$0, "上传失败");
      break;
    default: 
      break;
    }
  }
}
