/*
 * Handles replies to circle actions for CircleFeedFragment. On what 0 it reads result and message
 * from the JSON string, refreshes the feed when result is "0", and toasts the message for any
 * result. On what 2 it shows a toast saying the network is not connected and asking the user to
 * check it.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CircleActionHandler extends Handler {
    final CircleFeedFragment owner;

    CircleActionHandler(CircleFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    String response = (String)message.obj;
                    String result = new JSONObject(response).getString("result");
                    String messageText = new JSONObject(response).getString("message");
                    // The refresh happens only on success, while the toast below shows the server
                    // message for failures too.
                    if (result.equals("0"))
                        this.owner.onRefresh();
                    ToastUtil.showShortToast(this.owner.getActivity(), messageText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                CommonUtils.showToast(this.owner.getActivity(), "网络未连接，请检查您的网络");
                break;
        }
    }
}
