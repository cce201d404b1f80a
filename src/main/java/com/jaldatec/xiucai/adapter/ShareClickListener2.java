/*
 * For a logged-in user, builds a ShareModel from the author data, the feed text, the first image
 * and content, and wraps it in a SharePop of type 1. The popup is kept in owner.sharePop and shown
 * at the bottom centre of the activity's content view.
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

class ShareClickListener2 implements View.OnClickListener {
    final String uuid;
    final String username;
    final String iconUrl;
    final Feed feed;
    final ArrayList images;
    final String content;
    final FeedAdapter owner;

    ShareClickListener2(final FeedAdapter owner, final String uuid, final String username, final String iconUrl, final Feed feed, final ArrayList images,
            final String content) {
        super();
        this.owner = owner;
        this.uuid = uuid;
        this.username = username;
        this.iconUrl = iconUrl;
        this.feed = feed;
        this.images = images;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // This overload takes owner.context without the Activity cast used by the other listeners.
        if (LoginChecker.isLoggedIn(owner.context)) {
            owner.sharePop = new SharePop(owner.context, new ShareModel(uuid, username, iconUrl, "",
                    this.feed.feedcontent, (this.images != null && this.images.size() > 0) ? ((ImgList) this.images.get(0)).srcimgurl : "",
                    this.content, "", ""),1);
            // The activity's layout must contain R.id.content as the anchor. owner.sharePop then
            // refers to this newest popup.
            owner.sharePop.showAtLocation((View) ((Activity) owner.context).findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
