/*
 * Handles the reply to a reward request. Message what 0 carries a JSON string. Result "0" opens a
 * SharePop2 share popup at the bottom of the layout when the fee is at least the application's
 * tip-share fee, and otherwise does nothing. Any other result adjusts the shown reward and shows
 * the server's message. Message what 2 shows a no-network toast.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.SharePop2;

import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailRewardHandler extends Handler {
    final TaskDetailAcitivity activity;

    TaskDetailRewardHandler( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    String res = (String) msg.obj;
                    String result = new JSONObject(res).getString("result");
                    // The fee is read before the result is checked, so a reply without data.fee
                    // throws JSONException and is only printed.
                    String fee = new JSONObject(res).getJSONObject("data").getString("fee");
                    double cost = Double.parseDouble(fee);
                    if (result.equals("0")) {
                        // For example, a share fee of "5" with fee "5.00" shows the popup, while
                        // fee "4.99" returns silently.
                        if (cost >= Double.parseDouble(RrpApplication.getInstance().getTipShareFee())) {
                            // The popup receives a Feed built from the task's fields with type
                            // "3", plus the raw fee text.
                            this.activity.share2 = new SharePop2(this.activity, new Feed(this.activity.touuid, this.activity.feedContent, this.activity.taskid, this.activity.name, this.activity.imgList, "3", ""), fee);
                            this.activity.share2.showAtLocation((android.view.View) this.activity.findViewById(R.id.allLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            return;
                        }
                        return;
                    }
                    // Any other result lowers the tv_reward number by fee times 100, rounded to int,
                    // and toasts the server message. For example, fee "1.5" subtracts 150.
                    int tip = Integer.parseInt(this.activity.tv_reward.getText().toString().trim());
                    tip = tip - (int) Math.round(cost * 100.0);
                    this.activity.tv_reward.setText("" + tip);
                    ToastUtil.showShortToast(this.activity, new JSONObject(res).getString("message"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Every path in case 0 returns, so only what 2 reaches this toast.
            case 2:
                CommonUtils.showToast(this.activity, "网络未连接，请检查您的网络");
            default:
        }
    }
}
