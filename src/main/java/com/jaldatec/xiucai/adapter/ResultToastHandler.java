/*
 * Turns the JSON reply of the circle push and recommend requests into a toast of the server's
 * message field.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResultToastHandler extends Handler {
    ResultToastHandler(FindCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // what 0 carries the response text in obj; other what codes are ignored.
            case 0:
                try {
                    String result = (String) msg.obj;
                    JSONObject object = new JSONObject(result);
                    String resultStr;
                    resultStr = object.getString("result");
                    // A toast appears only when result is "0" or "1". Any other result shows
                    // nothing, and so does a reply with no message field, because the
                    // JSONException is caught and printed.
                    if (resultStr.equals("0")) {
                        String message = object.getString("message");
                        CommonUtils.showToast(adapter.context, message);
                    }
                    if (resultStr.equals("1")) {
                        String message = object.getString("message");
                        CommonUtils.showToast(adapter.context, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    final FindCircleAdapter adapter;
}
