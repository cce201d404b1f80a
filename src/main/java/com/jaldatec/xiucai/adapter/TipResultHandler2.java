/*
 * Handler for the reply to a tip request. On what 0 it parses the JSON reply. On success it adds
 * the fee to the current row's tipfee, and it shows a SharePop2 when the fee reaches the
 * application's share threshold. On failure it takes the fee times 100 off the row's shown count
 * and toasts the server's message. On what 2 it toasts a network-unavailable notice.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DecimalMath;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.SharePop2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a tip request's result to the row at adapter.currentPosition, which the tip click must set
 * first.
 */
class TipResultHandler2 extends Handler {
    final FeedAdapter adapter;

    TipResultHandler2(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    // message.obj must be the reply's JSON string.
                    String json = (String) message.obj;
                    String result = new JSONObject(json).getString("result");
                    // fee is read before result is checked. A reply without data.fee throws
                    // JSONException even on failure, and the row then stays unchanged.
                    String fee = new JSONObject(json).getJSONObject("data").getString("fee");
                    double xiucai = Double.parseDouble(fee);
                    if (result.equals("0")) {
                        // tipfee is kept as a string. It is parsed here, summed with
                        // DecimalMath.add3, and written back through string concatenation.
                        double tipFee = Double.parseDouble(adapter.feeds.get(adapter.currentPosition).tipfee);
                        tipFee = DecimalMath.add3(tipFee, xiucai);
                        adapter.feeds.get(adapter.currentPosition).tipfee = "" + tipFee;
                        // A fee below the RrpApplication threshold falls out of this if and
                        // reaches the break after the try, so no popup appears.
                        if (xiucai >= Double.parseDouble(RrpApplication.getInstance().getTipShareFee())) {
                            // Uses adapter.currentFeed, which only the long-press listeners set.
                            adapter.sharePop2 = new SharePop2(adapter.context, adapter.currentFeed, fee);

                            adapter.sharePop2.showAtLocation((android.view.View) ((Activity) adapter.context).findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            break;
                        }
                    } else {
                        // the tip failed: take the optimistically added amount back off the shown count
                        TextView textView = adapter.priceViews.get(adapter.currentPosition);
                        // Example: shown "12" and fee "0.05" give round(5.0) = 5, so the view
                        // shows 7. The text must be a plain integer, or parseInt throws.
                        int coin = Integer.parseInt(textView.getText().toString().trim());
                        coin -= (int) Math.round(xiucai * 100);
                        textView = adapter.priceViews.get(adapter.currentPosition);
                        textView.setText("" + coin);
                        String str = new JSONObject(json).getString("message");
                        ToastUtil.showShortToast(adapter.context, str);
                        break;
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught. Its stack trace is printed and the user sees
                    // nothing.
                    e.printStackTrace();
                    break;
                }
                break;
            // Any what value other than 0 and 2 is ignored.
            case 2:
                CommonUtils.showToast(adapter.context, "网络未连接，请检查您的网络");
                break;
        }
    }
}
