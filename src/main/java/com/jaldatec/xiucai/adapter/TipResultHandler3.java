package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DecimalMath;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.SharePop2;

import org.json.JSONException;
import org.json.JSONObject;

class TipResultHandler3 extends Handler {
	final FeedListAdapter2 adapter;
	
    TipResultHandler3(FeedListAdapter2 feedListAdapter) {
    	
    	adapter = feedListAdapter;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                try {
                    String response = (String)msg.obj;
                    String result = new JSONObject(response).getString("result");
                    String tipfeeText = new JSONObject(response).getJSONObject("data").getString("");
                    // The amount is parsed before result is checked, so both branches below use
                    // the same value, and a non-numeric amount throws NumberFormatException before
                    // either branch runs.
                    double tipfee = Double.parseDouble(tipfeeText);
                    if (result.equals("0")) {
                        // DecimalMath.add3 adds the stored tipfee string, parsed to a double, to
                        // the new amount, and the sum is written back as a string.
                        double f = DecimalMath.add3(Double.parseDouble((adapter.feeds
                                        .get(adapter.tipPosition).tipfee)), tipfee);
                        adapter.feeds.get(adapter.tipPosition).tipfee = String.valueOf(f);
                        // 打赏金额不低于分享门槛时弹出分享
                        if(tipfee>=Double.parseDouble(RrpApplication.getInstance().getTipShareFee())){
        		        	adapter.sharePopup2=new SharePop2(adapter.context, adapter.selectedFeed, tipfeeText);
        			    	adapter.sharePopup2.showAtLocation((android.view.View) ((Activity) adapter.context).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                    else {
                        // The counter is counted in hundredths of the amount: a tip of 0.5 rounds
                        // to 50 and is subtracted, so a shown 150 becomes 100. The counter text
                        // must be a plain integer, or parseInt throws NumberFormatException.
                        int reverted = Integer.parseInt((adapter.tipTextViews.get(adapter.tipPosition)).getText().toString().trim())
                                - (int) Math.round(tipfee * 100);
                        adapter.tipTextViews.get(adapter.tipPosition).setText(String.valueOf(reverted));
                        String message = new JSONObject(response).getString("message");
                        ToastUtil.showShortToast(adapter.context, message);
                    }
                }
                catch (JSONException e) {
                    // A reply that fails JSON parsing is only logged; any change already made
                    // before the failing read is kept.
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
