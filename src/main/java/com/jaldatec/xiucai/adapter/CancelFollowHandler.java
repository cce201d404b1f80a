/*
 * Takes the result of an unfollow request on the main thread and updates MyCircleAdapter. Message
 * 0 carries the JSON reply text and message 2 means no network; any other code is ignored.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFollowHandler extends Handler {
    final MyCircleAdapter adapter;

    CancelFollowHandler(MyCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                try {
                    String response = (String)message.obj;
                    JSONObject json = new JSONObject(response);
                    String result = json.getString("result");
                    // Only a "result" of "0" counts as success; any other value leaves the list
                    // untouched and shows nothing.
                    if (result.equals("0")) {
                        // The removed row is the one saved in pendingPosition when the icon was
                        // tapped, so that field must still hold it when the reply arrives.
                        this.adapter.circles.remove(this.adapter.pendingPosition);
                        this.adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or has no "result" key, is logged and
                    // dropped; the row stays.
                    e.printStackTrace();
                }
                break;
            // Shows a "network not connected, please check your network" toast.
            case 2:
                CommonUtils.showToast(this.adapter.context, "网络未连接，请检查您的网络");
        }
    }
}
