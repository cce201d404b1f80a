/*
 * Handles replies to a feed tip's follow-state request on the thread that created it. For what 0
 * it parses the JSON string in obj; when its result field is "0" it sets isattention to "0" on the
 * tip at the adapter's selectedPosition and redraws the list. What 2 shows a no-network toast.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedTipAttentionHandler
        extends Handler {
    final FeedTipAdapter adapter;

    FeedTipAttentionHandler(FeedTipAdapter feedTipsAdapter) {
        this.adapter = feedTipsAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    JSONObject jsonobject1 = new JSONObject((String) message.obj);
                    String s = jsonobject1.getString("result");
                    if (s.equals("0")) {
                        adapter.tips.get(adapter.selectedPosition).isattention = "0";
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                CommonUtils.showToast(adapter.context, "网络未连接，请检查您的网络");
                break;
            default:
                break;
        }
    }
}
