/*
 * For what 0, shows the server's message as a toast when the JSON string in message.obj has result
 * "0"; other results and what codes show nothing.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailPinResultHandler
  extends Handler
{
  final TaskDetailAcitivity activity;

  TaskDetailPinResultHandler(TaskDetailAcitivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0: 
      try
      {
        JSONObject json = new JSONObject((String)message.obj);
        // getString throws a JSONException when result or message is missing, which only prints a
        // trace.
        if (json.getString("result").equals("0")) {
          CommonUtils.showToast(activity, json.getString("message"));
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
