/*
 * Turns the reply to the reward-message request into list state on FeedPraiseActivity, or into a
 * failure screen with a retry action. Every message first hides the placeholder and cancels the
 * loading dialog. A what of 0 carries the JSON reply as a String; any other what is treated as a
 * failure.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.MessageCommetsBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;

class FeedPraiseHandler extends Handler {
    private final FeedPraiseActivity activity;
    FeedPraiseHandler(FeedPraiseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        activity.loadViewHelper.hide();
        ExitDialog.getInstance(activity).cancel();

        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String obj = (String) msg.obj;
                MessageCommetsBean Comments = CommonUtils
                        .parseJson(obj, MessageCommetsBean.class);
                if(Comments!=null){
                    ArrayList<MessageCommetsBean.MesCommentList> list=Comments.data.list;
                    // An empty lastid means a first load or a refresh, so old rows are dropped
                    // even when result is not "0". A failed first page therefore ends with an
                    // empty list and the no-content message below.
                    if(CommonUtils.isEmpty(activity.lastid)) {
                        activity.commentArr.clear();
                    }
                    final String  result=Comments.result;
                    if (result.equals("0")) {
                        // A full page of 10, matching the count sent in the request, turns
                        // load-more on. For example, 10 rows enable it and 7 rows disable it.
                        if (Comments.data.list.size()==10) {
                            activity.lv_new_feed.setPullLoadEnable(true);
                        }else{
                            activity.lv_new_feed.setPullLoadEnable(false);
                        }
                        if (CommonUtils.isEmpty(activity.lastid)) {
                            activity.commentArr.clear();
                        }
                        activity.commentArr.addAll(list);
                        // Cursors move forward only on success, so the next load-more after a
                        // failed reply sends the same cursors again.
                        activity.lastid=Comments.data.lastid;
                        activity.signinlastid= Comments.data.signinlastid;
                        activity.sharelastid= Comments.data.sharelastid;
                    }
                    activity.mesComAdapter.setData(activity.commentArr);
                    activity.mesComAdapter.notifyDataSetChanged();
                    // Both indicators are stopped because this one reply path serves both refresh
                    // and load-more.
                    activity.lv_new_feed.stopRefresh();
                    activity.lv_new_feed.stopLoadMore();
                    if(activity.commentArr.size()==0){
                        activity.loadViewHelper.showMessage(R.drawable.http_no_content, activity.getResources().getString(R.string.http_no_info));
                    }
                }
                break;
            default:
                // The retry action calls onRefresh, which blanks the cursors and starts again from
                // the first page.
                activity.loadViewHelper.showMessageWithAction(R.drawable.http_fail,activity.getResources().getString(R.string.http_failed), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.onRefresh();
                    }
                });
                activity.lv_new_feed.stopRefresh();
                activity.lv_new_feed.stopLoadMore();
                break;
        }
    }
}
