/*
 * Opens SkillOrderActivity for a feed's skill once LoginChecker.checkLogin lets the tap through,
 * passing skill, user and feed details as Bundle extras. Every value except the Feed's content,
 * username and image list is fixed when the listener is built; those three are read from the Feed
 * at tap time.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldatec.xiucai.activity.SkillOrderActivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

class SkillOrderClickListener2 implements View.OnClickListener {
    final String feedId;
    final Feed feedInfo;
    final String priceFee;
    final String skillId;
    final String skillName;
    final String toUuid;
    final String userUrl;

    final FeedAdapter host;

    /**
     * Arguments are stored as given; nothing is checked until the tap.
     */
    SkillOrderClickListener2(FeedAdapter fragment, String skillName, String userUrl, Feed feed, String toUuid, String skillId, String feedId, String priceFee) {

        host = fragment;
        this.skillName = skillName;
        this.userUrl = userUrl;
        feedInfo = feed;
        this.toUuid = toUuid;
        this.skillId = skillId;
        this.feedId = feedId;
        this.priceFee = priceFee;
    }

    @Override
    public void onClick(View view) {
        // When checkLogin returns false, nothing is started. host.context must be an Activity
        // instance for this cast.
        if (LoginChecker.checkLogin((Activity) host.context)) {
            Intent intent = new Intent();
            intent.setClass(host.context, SkillOrderActivity.class);
            Bundle bundle = new Bundle();
            // skillName is sent twice, under "skillname" and under "subject".
            bundle.putString("skillname", skillName);
            bundle.putString("userurl", userUrl);
            bundle.putString("feedContent", feedInfo.feedcontent);
            bundle.putString("username", feedInfo.username);
            bundle.putString("touuid", toUuid);
            bundle.putString("skillid", skillId);
            bundle.putString("feedid", feedId);
            bundle.putString("subject", skillName);
            // price is added only for a non-empty priceFee, so the receiver must cope with a
            // missing key; a non-numeric priceFee throws NumberFormatException and nothing is
            // opened.
            if (CommonUtils.isNotEmpty(priceFee)) {
                bundle.putDouble("price", Double.valueOf(priceFee));
            }
            // The image list is added only when non-empty; ArrayList is Serializable, so it can be
            // put as is.
            if (feedInfo.imglist != null && feedInfo.imglist.size() > 0) {
                bundle.putSerializable("imagelist", feedInfo.imglist);
            }
            intent.putExtras(bundle);
            host.context.startActivity(intent);
        }
    }
}
