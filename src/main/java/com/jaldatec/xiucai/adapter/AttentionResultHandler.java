/*
 * Handles the reply to a follow request made from CircleListAdapter. For message 0 it parses the
 * JSON body and, when result is "0", marks the circle at adapter.spacing as followed, rebuilds
 * circleIds and refreshes the list. For message 2 it only shows a toast, and it ignores other what
 * codes.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AttentionResultHandler extends Handler {
	final CircleListAdapter adapter;
	
	AttentionResultHandler(CircleListAdapter circleAdapter) {
		
		adapter = circleAdapter;
    }
	
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                try {
                    String responseContent = (String)msg.obj;
                    JSONObject jsonObject = new JSONObject(responseContent);
                    String result = jsonObject.getString("result");
                    if (result.equals("0")) {
                    	adapter.circleIds = "";
                    	// The row updated is the one at adapter.spacing, so that field decides
                    	// which circle this reply is applied to.
                    	adapter.circles.get(adapter.spacing).isattention = "1";
                    	// circleIds is rebuilt from scratch from every followed circle, each id
                    	// followed by a space; for example, followed ids 7 and 9 give "7 9 ".
                    	for (int i = 0; i < adapter.circles.size(); ++i) {
                            if (adapter.circles.get(i).isattention.equals("1")) {
                            	adapter.circleIds = (adapter.circleIds) + adapter.circles.get(i).circleid + " ";
                            }
                        }
                    	adapter.notifyDataSetChanged();
                    }
                }
                catch (JSONException e) {
                    // A reply that is not valid JSON, or that lacks result, is only logged, and
                    // the list stays as it was.
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                CommonUtils.showToast(adapter.context, "");
                break;
            }
        }
    }
	
}
