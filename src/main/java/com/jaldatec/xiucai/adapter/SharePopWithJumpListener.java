/*
 * Click handler that passes the login check and then shows a share popup of type 4 at the bottom
 * of the host Activity. Its ShareModel is built like SharePopClickListener2's, but it also carries
 * the feed's jumpurl. The popup is stored in adapter.sharePop, replacing any earlier one.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.view.SharePop;

import java.util.ArrayList;

class SharePopWithJumpListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final Feed feed;
    final ArrayList imageList;

    SharePopWithJumpListener(FeedAdapter adapter, Feed feed, ArrayList imageList) {
        this.adapter = adapter;
        this.feed = feed;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View view) {
        if (LoginChecker.checkLogin(adapter.context)) {
            // A null or empty image list gives "" as the image. Otherwise the first entry's
            // srcimgurl is used, and that entry must be an ImgList.
            ShareModel shareModel = new ShareModel(feed.uuid, feed.feedid, feed.username, feed.name, feed.feedcontent, imageList != null && imageList.size() > 0 ? ((ImgList) imageList.get(0)).srcimgurl : "", feed.tipfee, feed.price, feed.jumpurl);
            adapter.sharePop = new SharePop(adapter.context, shareModel, 4);
            // R.id.ll_root must exist in the host Activity.
            adapter.sharePop.showAtLocation((View) ((Activity) adapter.context).findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
