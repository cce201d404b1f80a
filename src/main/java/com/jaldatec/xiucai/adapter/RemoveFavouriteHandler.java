/*
 * Receives replies to the unfollow request sent from either confirmation dialog and, on success,
 * marks the fan at FansAdapter's currentPosition as not followed and redraws the list.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveFavouriteHandler extends Handler {
    final FansAdapter adapter;

    RemoveFavouriteHandler(FansAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    String result = (String) msg.obj;

                    String code = new JSONObject(result).getString("result");
                    // Unlike the follow reply, the new state is not read from the data: result "0"
                    // sets isattention to "0", and other codes or JSON errors change nothing.
                    if(code.equals("0")) {
                        adapter.fansList.get(adapter.currentPosition).isattention = "0";
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                CommonUtils.showToast(adapter.context, "网络未连接，请检查您的网络");
                break;
        }
    }
}
