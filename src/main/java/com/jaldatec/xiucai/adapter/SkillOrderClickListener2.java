package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldatec.xiucai.activity.SkillOrderActivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

/**
 * Click handler that opens SkillOrderActivity with the skill and feed details in a Bundle. It only
 * does so when the login check passes.
 */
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
     * After the Feed, str3 to str6 map in order to toUuid, skillId, feedId and priceFee. str and
     * str2 are skillName and userUrl.
     */
    SkillOrderClickListener2(FeedAdapter fragment, String str, String str2, Feed feed, String str3, String str4, String str5, String str6) {

        host = fragment;
        skillName = str;
        userUrl = str2;
        feedInfo = feed;
        toUuid = str3;
        skillId = str4;
        feedId = str5;
        priceFee = str6;
    }

    @Override
    public void onClick(View view) {
        // When checkLogin returns false, nothing is started. host.context must be an Activity
        // instance for this cast.
        if (LoginChecker.checkLogin((Activity) host.context)) {
            Intent intent2 = new Intent();
            intent2.setClass(host.context, SkillOrderActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("skillname", skillName);
            bundle2.putString("userurl", userUrl);
            bundle2.putString("feedContent", feedInfo.feedcontent);
            bundle2.putString("username", feedInfo.username);
            bundle2.putString("touuid", toUuid);
            bundle2.putString("skillid", skillId);
            bundle2.putString("feedid", feedId);
            // "subject" reuses the skill name.
            bundle2.putString("subject", skillName);
            // "price" is left out when the fee is empty. A non-numeric fee makes Double.valueOf
            // throw NumberFormatException.
            if (CommonUtils.isNotEmpty(priceFee)) {
                bundle2.putDouble("price", Double.valueOf(priceFee));
            }
            // A null or empty image list puts no "imagelist" key in the extras.
            if (feedInfo.imglist != null && feedInfo.imglist.size() > 0) {
                bundle2.putSerializable("imagelist", feedInfo.imglist);
            }
            intent2.putExtras(bundle2);
            host.context.startActivity(intent2);
        }
    }
}
