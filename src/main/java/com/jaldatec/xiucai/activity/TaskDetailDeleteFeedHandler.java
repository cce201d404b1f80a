/*
 * Receives the reply to the delete-post request on the main thread and closes the detail screen
 * only when the server reports success.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailDeleteFeedHandler
  extends Handler
{
  final TaskDetailAcitivity activity;

  TaskDetailDeleteFeedHandler(TaskDetailAcitivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * A successful delete finishes with result 1 so the caller can drop the post. Message 2 means no
   * network.
   */
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0: 
      try
      {
        String obj = (String)message.obj;
        // Only a result of "0" counts; any other value does nothing, with no toast. A body that is
        // not JSON, or has no result key, throws JSONException, which is logged only.
        if (new JSONObject(obj).getString("result").equals("0"))
        {
          ToastUtil.showShortToast(activity, "删除帖子成功");
          // setResult comes before finish so the result reaches the caller.
          activity.setResult(1);
          activity.finish();
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      break;
    case 2: 
      CommonUtils.showToast(activity, "网络未连接，请检查您的网络");
      break;
    default: 
      break;
    }
  }
}
