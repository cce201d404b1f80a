/*
 * Opens a share popup for a reward row when its share button is clicked and the login check
 * passes. It maps the row's type to a category and wraps the post's text, images, ids, name and
 * jump url in a Feed. It then shows a SharePop2, marked as the current user's, at the bottom
 * center of the activity's main_layout view, and keeps it in the adapter's sharePop field.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.MessageCommetsBean;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.SharePop2;

import java.util.ArrayList;

class ShareClickListener3 implements View.OnClickListener {
    final RewardListAdapter adapter;
    final MessageCommetsBean.MesCommentList comment;
    final String feedId;
    final MessageCommetsBean.Feedmsg feedmsg;
    final String fee;
    final String type;
    final String uuid;

    ShareClickListener3(RewardListAdapter adapter, String type, MessageCommetsBean.Feedmsg feedmsg, String touuid, String feedId, MessageCommetsBean.MesCommentList comment, String fee) {
        this.adapter = adapter;
        this.type = type;
        this.feedmsg = feedmsg;
        this.uuid = touuid;
        this.feedId = feedId;
        this.comment = comment;
        this.fee = fee;
    }

    @Override
    public void onClick(View v) {
        if (LoginChecker.checkLogin(adapter.context)) {
            // Type "0" gives category 1, "6" gives 2, "7" gives 3 and "8" gives 4; any other type
            // stays 0, and type must be non-null.
            int category = 0;
            ArrayList<ImgList> imgs;
            if (type.equals("0")) {
                category = 1;
            } else if (type.equals("6")) {
                category = 2;
            } else if (type.equals("7")) {
                category = 3;
            } else if (type.equals("8")) {
                category = 4;
            }
            imgs = new ArrayList<ImgList>();
            ImgList img = new ImgList();
            // The urls are copied only when both are non-empty, but the list always holds one
            // ImgList, with unset urls otherwise; feedmsg must be non-null.
            if (CommonUtils.isNotEmpty(feedmsg.srcimgurl) && CommonUtils.isNotEmpty(feedmsg.thumbimgurl)) {
                img.srcimgurl = feedmsg.srcimgurl;
                img.thumbimgurl = feedmsg.thumbimgurl;
            }
            imgs.add(img);
            Feed feed = new Feed(uuid, feedmsg.content, feedId, comment.name, imgs, category + "", comment.jumpurl);
            adapter.sharePop = new SharePop2(adapter.context, feed, fee);
            adapter.sharePop.setIsCurrentUser(true);
            // The context must be an Activity whose layout contains main_layout.
            adapter.sharePop.showAtLocation((View) ((Activity) adapter.context).findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
