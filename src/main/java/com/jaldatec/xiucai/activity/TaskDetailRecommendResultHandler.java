/*
 * Turns a JSON reply string, carried in the obj of a what-0 message, into a toast on the activity.
 * Every other what value is ignored.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailRecommendResultHandler
  extends Handler
{
  final TaskDetailAcitivity activity;

  TaskDetailRecommendResultHandler(TaskDetailAcitivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Shows the server message for result "0" or "1". Any other result stays silent, and JSON errors
   * are only logged.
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
        // A missing result or message key throws JSONException, which the catch below logs.
        String result = json.getString("result");
        if (result.equals("0")) {
          CommonUtils.showToast(activity, json.getString("message"));
        }
        // These are separate ifs, but result cannot equal both "0" and "1", so at most one toast
        // shows per reply.
        if (result.equals("1")) {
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
