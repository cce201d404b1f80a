/*
 * Handles the tip response. On result "0" with a fee at or above the application's tip-share
 * threshold, it opens a SharePop2 for this feed, carrying the fee, at the bottom of the main
 * layout; a lower fee does nothing more. For other results it subtracts the fee, scaled by 100,
 * from the count shown in tv_reward and shows the server message as a toast.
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

class FeedDetailTipResultHandler
  extends Handler
{
  final FeedDetailAcitivity activity;

  FeedDetailTipResultHandler(FeedDetailAcitivity activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0: 
      try
      {
        String response = (String)msg.obj;
        String result = new JSONObject(response).getString("result");
        // data.fee is read before result is checked, so a reply without it throws JSONException
        // and is only logged.
        String fee = new JSONObject(response).getJSONObject("data").getString("fee");
        double d = Double.parseDouble(fee);
        if (result.equals("0")) {
          if (d >= Double.parseDouble(RrpApplication.getInstance().getTipShareFee()))
          {
            this.activity.share2 = new SharePop2(this.activity, new Feed
              (this.activity.touuid, this.activity.feedContent, this.activity.feedid, "", this.activity.imgList, "1", ""), fee);
            activity.share2.showAtLocation((android.view.View) this.activity.findViewById
              (R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
          }
          break;
        }
        // For example, with fee "0.5" and tv_reward showing 300, 100 × 0.5 gives 50 after the int
        // cast, leaving 250.
        int i = Integer.parseInt(this.activity.tv_reward.getText().toString().trim()) - (int)(100.0D * d);
        this.activity.tv_reward.setText("" + i);
        String message = new JSONObject(response).getString("message");
        ToastUtil.showShortToast(this.activity, message);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      break;
    // A what of 2 is the no-network case.
    case 2: 
      CommonUtils.showToast(this.activity, "网络未连接，请检查您的网络");
      break;
    default: 
      break;
    }
  }
}
