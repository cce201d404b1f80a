/*
 * Handles the reply to the add-circle request: a result of "0" hides the fragment's join button,
 * and what 2 shows the offline toast. Any other outcome changes nothing, whether it is a non-zero
 * result, a malformed reply or an unknown what code.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CircleStatusHandler extends Handler {
    final CircleFragment fragment;

    CircleStatusHandler(CircleFragment circleFragment) {
        this.fragment = circleFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 2:
                CommonUtils.showToast(this.fragment.getActivity(),
                        "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                return;
            case 0:
                try {
                    String str = (String) message.obj;
                    // getString throws when result is absent, and the reply is then only logged.
                    if (new JSONObject(str).getString("result").equals("0")) {
                        this.fragment.joinButton.setVisibility(View.GONE);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
