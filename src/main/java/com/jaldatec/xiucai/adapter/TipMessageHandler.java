/*
 * Processes replies to the follow request built by FollowClickListener. what 0 carries the JSON
 * reply as a String; a "result" of "0" marks the tip at the adapter's selectedPosition as followed
 * and rebinds the list. what 2 shows a toast, and other codes are ignored.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TipMessageHandler extends Handler {
    final FeedTipAdapter adapter;
    
    TipMessageHandler(final FeedTipAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                try {
                    final String resultjson = (String)msg.obj;
                    final JSONObject rj = new JSONObject(resultjson);
                    final String result = rj.getString("result");
                    // notifyDataSetChanged rebinds the row, which then shows button_attentioned_bg
                    // with the unfollow dialog listener; any other result leaves the tip
                    // unchanged.
                    if (result.equals("0")) {
                        this.adapter.tips.get(this.adapter.selectedPosition).isattention = "1";
                        this.adapter.notifyDataSetChanged();
                    }
                    break;
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 2: {
                CommonUtils.showToast(this.adapter.context, "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                break;
            }
            default: {
                break;
            }
        }
    }
}
