/*
 * Receives removeFavourite replies for FocusAdapter. For what 0 it parses the JSON string; when
 * result is "0" and the list is not empty, it removes the row at pendingPosition and redraws. What
 * 2 shows a no-network toast, and other codes are ignored.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FocusRemoveHandler
        extends Handler {
    final FocusAdapter adapter;

    FocusRemoveHandler(FocusAdapter focusAdapter) {
        this.adapter = focusAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    String s = (String) message.obj;
                    JSONObject jsonobject1 = new JSONObject(s);
                    String s1 = jsonobject1.getString("result");
                    if (s1.equals("0") && adapter.focusList.size() > 0) {
                        adapter.focusList.remove(adapter.pendingPosition);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks a result key is only logged, and no row is
                    // removed.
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
