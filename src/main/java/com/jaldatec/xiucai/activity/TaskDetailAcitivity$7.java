package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailAcitivity$7
  extends Handler
{
  final TaskDetailAcitivity this$0;

  TaskDetailAcitivity$7(TaskDetailAcitivity activity)
  {
    this$0 = activity;
  }
  
  /**
   * Shows the server message only when result is "0". Other results stay silent, and malformed
   * JSON is only logged.
   */
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0: 
      try
      {
        JSONObject json = new JSONObject((String)message.obj);
        if (json.getString("result").equals("0")) {
          CommonUtils.showToast(this$0, json.getString("message"));
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      break;
    default: 
      break;
    }
  }
}
