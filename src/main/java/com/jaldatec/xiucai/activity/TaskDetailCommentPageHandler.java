/*
 * Handles the reply to a comment-list request for the task detail screen. It first ends the
 * pull-to-refresh animation, then for what 0 parses the JSON into a FeedDetailBean, stores the
 * bean and its page on the activity, and adds the returned comments to the activity's shared list.
 * It then binds a new adapter to that list; what 1 only shows a toast.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.adapter.CommentListAdapter;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.LinkedList;

class TaskDetailCommentPageHandler
  extends Handler
{
  final TaskDetailAcitivity activity;

  TaskDetailCommentPageHandler(TaskDetailAcitivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    // This runs before any parsing, so the refresh indicator stops even when the reply is empty or
    // unsuccessful.
    activity.pullToRefreshListView.onRefreshComplete();
    String obj = (String)message.obj;
    switch (message.what)
    {
    case 0: 
      if (CommonUtils.isNotEmpty(obj))
      {
        activity.bean = CommonUtils.parseJson(obj, FeedDetailBean.class);
        if (activity.bean != null)
        {
          String result = activity.bean.result;
          if ((CommonUtils.isNotEmpty(result)) && (result.equals("0")))
          {
            activity.page = activity.bean.data.page;
            LinkedList<FeedDetailBean.Data.CommentList> commentlist = activity.bean.data.commentlist;
            // A missing or empty comment list leaves the current list and adapter as they are.
            if ((commentlist != null) && (commentlist.size() > 0))
            {
              // A page value of "2" clears the earlier comments, so this reply replaces them; any
              // other page value appends to them.
              if (activity.page.equals("2")) {
                activity.commentlist.clear();
              }
              activity.commentlist.addAll(commentlist);
              // A new adapter is built over the shared list each time rather than notifying the
              // existing one.
              activity.adapter = new CommentListAdapter(activity.commentlist, activity, activity.showCaina, activity.cainaHandler);
              activity.list_comment.setAdapter(activity.adapter);
            }
          }
        }
      }
      break;
    case 1: 
      CommonUtils.showToast(activity, "上传失败");
      break;
    default: 
      break;
    }
  }
}
