/*
 * Handles replies to the pin and recommend requests sent from the top and circle menus, turning
 * the server's JSON into a toast of its message field.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageHandler extends Handler {
    MessageHandler(FindCircleAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only what 0 is handled, and obj holds the response text. The same message field is
            // toasted whether result is "0" or not, so success and failure differ only in the
            // text.
            case 0:

                try {
                    String result = (String) msg.obj;
                    JSONObject object = new JSONObject(result);
                    String content = object.getString("result");
                    if (content.equals("0")) {
                        String message = object.getString("message");
                        CommonUtils.showToast(adapter.context, message);
                    } else {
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
