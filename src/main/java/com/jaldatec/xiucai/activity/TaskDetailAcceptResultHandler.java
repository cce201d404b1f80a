/*
 * Handles the reply to an accept request. Message what 0 carries the server's JSON text in obj: a
 * result of "0" reloads the task through initData, and any other number shows a failure toast.
 * Unreadable JSON is only printed. Other message codes do nothing beyond closing the progress
 * dialog.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailAcceptResultHandler extends Handler {
    final TaskDetailAcitivity activity;

    TaskDetailAcceptResultHandler( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        String result;
        // The progress dialog is closed before anything else, so it goes away for every message
        // code, including the ones ignored below.
        ProgressDialogHelper.dismissProgressDialog();
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                result = (String) msg.obj;
                if (CommonUtils.isNotEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String careresult = jsonObject.getString("result");
                        // The result field is a numeric string; "0" refreshes the page so the
                        // accepted state shows, and every other value, such as "1", toasts a
                        // failure and leaves the screen as it was.
                        switch (Integer.parseInt(careresult)) {
                            case 0:
                                this.activity.initData();
                                return;
                            default:
                                CommonUtils.showToast(this.activity, "采纳失败");
                                return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            default:
        }
    }
}
