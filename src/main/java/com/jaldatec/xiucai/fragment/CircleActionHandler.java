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
                    String str1 = (String)message.obj;
                    String str2 = new JSONObject(str1).getString("result");
                    String str3 = new JSONObject(str1).getString("message");
                    if (str2.equals("0"))
                        this.owner.onRefresh();
                    ToastUtil.showShortToast(this.owner.getActivity(), str3);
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
