/*
 * Turns a JSON reply under what 0 into feedback for CircleFeedFragment: result "0" toasts the
 * message and refreshes the feed, "1" only toasts it, and other results or other what values do
 * nothing.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CircleResultHandler extends Handler {
    final CircleFeedFragment owner;

    CircleResultHandler(CircleFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject((String)message.obj);
                    String str = jsonObject.getString("result");
                    if (str.equals("0")) {
                        CommonUtils.showToast(this.owner.getActivity(), jsonObject.getString("message"));
                        this.owner.onRefresh();
                    }
                    // Result "1" shows the server message but leaves the feed as it is.
                    if (str.equals("1"))
                        CommonUtils.showToast(this.owner.getActivity(), jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
