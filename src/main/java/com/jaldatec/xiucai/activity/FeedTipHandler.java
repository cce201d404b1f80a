/*
 * Applies the tip-list reply to FeedTipActivity. Every message hides the placeholder and cancels
 * the loading dialog. A what of 0 parses the JSON String into FeedTipInfo, and any other what
 * shows a failure message with a retry action.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedTipInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedTipHandler extends Handler{
    private final FeedTipActivity activity;
    FeedTipHandler (FeedTipActivity activity){
        super();
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadViewHelper.hide();
        ExitDialog.getInstance(activity).cancel();
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String objStringTip = (String) msg.obj;
                FeedTipInfo feedTipInfo=CommonUtils
                        .parseJson(objStringTip, FeedTipInfo.class);
                if(feedTipInfo!=null){
                    // With an empty lastid the list is cleared even when result is not "0", so a
                    // failed reply then shows the no-message placeholder.
                    if (CommonUtils.isEmpty(activity.lastid)) {
                        activity.list.clear();
                    }

                    String result=feedTipInfo.result;
                    if(result.equals("0"))
                        activity.list.addAll(feedTipInfo.data.list);

                    activity.adapter.notifyDataSetChanged();
                    // Only the refresh indicator is stopped here, on both the success and the
                    // failure path.
                    activity.lv_myfans.stopRefresh();
                    if(activity.list.size()==0){
                        activity.loadViewHelper.showMessage(R.drawable.http_no_content, activity.getResources().getString(R.string.http_no_msg));
                    }
                }
                break;
            default:
                // The retry action goes through onRefresh, which blanks lastid and sends the
                // request again.
                activity.loadViewHelper.showMessageWithAction(R.drawable.http_fail,activity.getResources().getString(R.string.http_failed), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.onRefresh();
                    }
                });
                activity.lv_myfans.stopRefresh();
                break;

        }
    }
}
