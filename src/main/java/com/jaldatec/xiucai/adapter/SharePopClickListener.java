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

/**
 * For a logged-in user, builds a ShareModel from the author data, the feed's name and text, the
 * first image, tipfee and price. It wraps the model in a SharePop of type 2 with the feed's kind,
 * keeps it in owner.sharePop and shows it at the bottom centre of the activity's content view.
 */
class SharePopClickListener implements View.OnClickListener {
    final String uuid;
    final String username;
    final String iconUrl;
    final Feed feed;
    final ArrayList images;
    final FeedAdapter owner;

    SharePopClickListener(final FeedAdapter owner, final String uuid, final String username, final String iconUrl, final Feed feed,
            final ArrayList images) {
        super();
        this.owner = owner;
        this.uuid = uuid;
        this.username = username;
        this.iconUrl = iconUrl;
        this.feed = feed;
        this.images = images;
    }

    @Override
    public void onClick(final View view) {
        if (LoginChecker.isLoggedIn(owner.context)) {
            // Only the first image's srcimgurl is used, and an empty or null list gives "".
            // feed.kind must be a numeric string, or parseInt throws NumberFormatException.
            owner.sharePop = new SharePop(owner.context, new ShareModel(uuid, username, iconUrl, this.feed.name, this.feed.feedcontent,
                    (this.images != null && this.images.size() > 0) ? ((ImgList) this.images.get(0)).srcimgurl : "", this.feed.tipfee, this.feed.price, ""),2,
                    Integer.parseInt(feed.kind));
            // R.id.content must exist in the activity's layout, because the popup is anchored to
            // it.
            owner.sharePop.showAtLocation((View) ((Activity) owner.context).findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
