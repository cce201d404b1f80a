/*
 * Runs on the adapter's Handler for the delete-feed reply. On success it drops the row at
 * clickedPosition and refreshes the list, and it reports either outcome with a toast.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteFeedHandler extends Handler {
    DeleteFeedHandler(FindCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // what 0 carries the server's JSON text in obj; result "0" counts as deleted, and any
            // other value is reported as a failure.
            case 0:
                try {
                    String jsonString = (String) msg.obj;
                    String resultString = new JSONObject(jsonString).getString("result");
                    if (resultString.equals("0")) {
                        // Removes by index, relying on the clickedPosition that
                        // ConfirmDeleteListener2 set before sending the request.
                        adapter.feeds.remove(adapter.clickedPosition);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShortToast(adapter.context, "删除帖子成功");
                    } else {
                        ToastUtil.showShortToast(adapter.context, "删除帖子失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // what 2 is reported as a no-network toast.
            case 2:
                CommonUtils.showToast(adapter.context, "网络未连接，请检查您的网络");
                break;
            default:
                break;
        }
    }

    final FindCircleAdapter adapter;
}
