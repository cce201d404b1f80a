/*
 * Opens a share popup for a circle feed only when LoginChecker reports the user as logged in;
 * otherwise the tap does nothing here. The popup is built from the feed's fields and its first
 * image, stored on the adapter and shown at the bottom of the circle view.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.view.SharePop;

import java.util.ArrayList;

/**
 * 分享帖子
 */
class ShareClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final FindCircleInfo.CircleFeed feed;
    final ArrayList images;

    ShareClickListener(FindCircleAdapter adapter, FindCircleInfo.CircleFeed feed, ArrayList images) {
        this.adapter = adapter;
        this.feed = feed;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        if (LoginChecker.isLoggedIn(adapter.context)) {
            String url1 = "";
            // With no images, the share model gets an empty image url.
            if (images != null && images.size() > 0) {
                url1 = ((ImgList) images.get(0)).srcimgurl;
            }
            ShareModel shareModel = new ShareModel(feed.uuid, feed.feedid, feed.username, feed.name, feed.feedcontent, url1, feed.tipfee, feed.price, "");
            adapter.sharePop = new SharePop(adapter.context, shareModel, 1);
            // adapter.context must be the Activity that holds rll_circleview, because it is cast
            // to Activity to find the anchor.
            adapter.sharePop.showAtLocation((View) ((Activity) adapter.context).findViewById(R.id.rll_circleview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
