package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CircleResultHandler extends Handler {
    final CircleFeedFragment owner;

    CircleResultHandler(CircleFeedFragment paramCircleFeedFragment) {
        this.owner = paramCircleFeedFragment;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                try {
                    JSONObject localJSONObject = new JSONObject((String)paramMessage.obj);
                    String str = localJSONObject.getString("result");
                    if (str.equals("0")) {
                        CommonUtils.showToast(this.owner.getActivity(), localJSONObject.getString("message"));
                        this.owner.onRefresh();
                    }
                    if (str.equals("1"))
                        CommonUtils.showToast(this.owner.getActivity(), localJSONObject.getString("message"));
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
                break;
        }
    }
}
