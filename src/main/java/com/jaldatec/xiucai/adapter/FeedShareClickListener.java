/*
 * Opens the share popup for a feed when the user is logged in. It packs the feed's fields and its
 * first image URL into a ShareModel and shows a SharePop at the bottom of the screen.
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

class FeedShareClickListener implements View.OnClickListener
{


    final FindCircleAdapter owner;
    final FindCircleInfo.CircleFeed feed;
    final ArrayList imageList;

    FeedShareClickListener(FindCircleAdapter owner, FindCircleInfo.CircleFeed feed, ArrayList imageList)
    {
        this.owner = owner;
        this.feed = feed;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View view) {

        if(LoginChecker.checkLogin(owner.context))
        {
            // The cover image is the srcimgurl of the first entry, and a null or empty list yields
            // "" instead. Each element must be an ImgList, or the cast fails.
            owner.sharePop = new SharePop(owner.context, new ShareModel(feed.uuid, feed.feedid, feed.username, feed.name, feed.feedcontent, imageList != null && imageList.size()>0?((ImgList)imageList.get(0)).srcimgurl:"", feed.tipfee, feed.price, feed.jumpurl), 4);
            // The popup is anchored to root_layout of the host Activity, so the adapter's context
            // must be an Activity that contains that view.
            owner.sharePop.showAtLocation((View) ((Activity)owner.context).findViewById(R.id.root_layout),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
