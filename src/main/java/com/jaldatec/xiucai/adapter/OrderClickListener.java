/*
 * For a logged-in user, opens TeeOrderActivity with a Bundle describing the order. The Bundle
 * holds the author's avatar and name, the feed text, the target uuid and feed id, the subject, an
 * optional price and an optional image list. Every value except the feed text and avatar comes
 * from the constructor.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldatec.xiucai.activity.TeeOrderActivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

class OrderClickListener implements View.OnClickListener {
    final String username;
    final Feed feed;
    final String subject;
    final String uuid;
    final String feedId;
    final String price;
    final FeedAdapter owner;

    OrderClickListener(FeedAdapter owner, Feed feed, String username, String subject, String uuid, String feedId, String price){
        this.owner = owner;
        this.feed = feed;
        this.username = username;
        this.subject = subject;
        this.uuid = uuid;
        this.feedId = feedId;
        this.price = price;
    }

    @Override
    public void onClick(View v) {
        // owner.context is cast to Activity, so a non-Activity context throws ClassCastException.
        if (LoginChecker.isLoggedIn((Activity) owner.context)) {
            Intent intent = new Intent();
            intent.setClass(owner.context, TeeOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userurl", feed.imgurl);
            bundle.putString("username", username);
            // subject is stored twice, under "xtname" and under "subject".
            bundle.putString("xtname", subject);
            bundle.putString("feedContent", feed.feedcontent);
            bundle.putString("touuid", uuid);
            bundle.putString("xtfeedid", feedId);
            bundle.putString("subject", subject);
            // A null or empty price leaves "price" out of the Bundle, so the receiver gets its
            // default. A non-numeric price makes Double.valueOf throw NumberFormatException, for
            // example "12.5" works but "abc" throws.
            if (CommonUtils.isNotEmpty(price)) {
                bundle.putDouble("price", Double.valueOf(price));
            }
            // The image list is added only when it has at least one entry. Otherwise "imagelist"
            // is absent rather than empty.
            if (feed.imglist != null && feed.imglist.size() > 0) {
                bundle.putSerializable("imagelist", feed.imglist);
            }
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }
    }
}
