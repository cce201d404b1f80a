/*
 * Handles the reply to a tip request for the feed at the adapter's currentPosition. On success it
 * adds the tipped fee to that feed's stored tipfee, and when the fee reaches the app's tip-share
 * threshold it opens a share popup built from adapter.currentFeed. On failure it lowers the count
 * shown in that row's tip view and toasts the server message.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DecimalMath;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.SharePop2;

import org.json.JSONException;
import org.json.JSONObject;

class TipResultHandler extends Handler {
    TipResultHandler(FindCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    String jsonString = (String) msg.obj;
                    // result and data.fee are both read before the branch, so a reply without
                    // data.fee ends in the catch even on failure, and then no count correction or
                    // toast happens.
                    String result = new JSONObject(jsonString).getString("result");
                    String fee = new JSONObject(jsonString).getJSONObject("data")
                            .getString("fee");
                    double tipfee = Double.parseDouble(fee);
                    if (result.equals("0")) {
                        FindCircleInfo.CircleFeed feed = adapter.feeds.get(adapter.currentPosition);
                        double d = Double.parseDouble(feed.tipfee);
                        // DecimalMath.add3 combines the stored and new amounts, and the sum is
                        // written back as a string in Double's default format.
                        d = DecimalMath.add3(d, tipfee);
                        adapter.feeds.get(adapter.currentPosition).tipfee = "" + d;
                        double tipShareFee = Double.parseDouble(RrpApplication.getInstance().getTipShareFee());
                        // A tip equal to the app-wide tip share fee also opens the popup.
                        if (tipfee >= tipShareFee) {
                            adapter.sharePop2 = new SharePop2(adapter.context, new Feed(adapter.currentFeed.uuid, adapter.currentFeed.feedcontent, adapter.currentFeed.feedid, adapter.currentFeed.name, adapter.currentFeed.imglist, adapter.currentFeed.type, adapter.currentFeed.jumpurl), fee);
                            // The popup is anchored to the hosting Activity's R.id.rl view, at
                            // bottom centre.
                            adapter.sharePop2.showAtLocation((android.view.View) 
                                    ((Activity) adapter.context).findViewById(R.id.rl),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        // The tip failed: take the fee back off the shown count
                        String tipString = adapter.tipViews.get(adapter.currentPosition).getText().toString()
                                .trim();
                        // The shown count is in hundredths of the fee: a fee of 0.5 rounds to 50
                        // and is subtracted, so "150" becomes "100".
                        int tipInt = Integer.parseInt(tipString) - (int) Math.round(tipfee * 100);
                        adapter.tipViews.get(adapter.currentPosition).setText(tipInt + "");

                        String message = new JSONObject(jsonString).getString("message");
                        ToastUtil.showShortToast(adapter.context, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // what 2 is reported as a no-network toast; other codes are ignored.
            case 2:
                CommonUtils.showToast(adapter.context, "网络未连接，请检查您的网络");
                break;
            default:
                break;
        }
    }


    final FindCircleAdapter adapter;
}
