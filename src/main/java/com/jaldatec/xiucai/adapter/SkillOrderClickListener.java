/*
 * Opens the skill order screen for a feed after a login check, passing the skill, user and feed
 * details gathered when the row was bound. Everything travels in one Bundle. The price and the
 * image list are added only when present.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldatec.xiucai.activity.SkillOrderActivity;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

class SkillOrderClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final String skillName;
    final String userUrl;
    final String userName;
    final FindCircleInfo.CircleFeed feed;
    final String toUserId;
    final String skillId;
    final String feedId;
    final String price;

    /**
     * The arguments are stored in order: string is skillName, string2 userUrl, string3 userName,
     * string4 toUserId, string5 skillId, string6 feedId and string7 price.
     */
    SkillOrderClickListener(FindCircleAdapter findCircleAdapter, String string,
            String string2, String string3, FindCircleInfo.CircleFeed circleFeed,
            String string4, String string5, String string6, String string7) {
        adapter = findCircleAdapter;
        skillName = string;
        userUrl = string2;
        userName = string3;
        feed = circleFeed;
        toUserId = string4;
        skillId = string5;
        feedId = string6;
        price = string7;
    }

    @Override
    public void onClick(View v) {
        // A non-Activity context throws ClassCastException at this cast; nothing starts when the
        // login check fails.
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, SkillOrderActivity.class);
            Bundle b = new Bundle();
            b.putString("skillname", skillName);
            b.putString("userurl", userUrl);
            b.putString("username", userName);
            b.putString("feedContent", feed.feedcontent);
            b.putString("touuid", toUserId);
            b.putString("skillid", skillId);
            b.putString("feedid", feedId);
            // skillName is sent twice, as "skillname" and as "subject".
            b.putString("subject", skillName);
            
            // The price is parsed only when non-empty, so an empty price leaves "price" absent
            // from the Bundle; a value such as "12.5" becomes 12.5, while a non-numeric string
            // throws NumberFormatException.
            if (CommonUtils.isNotEmpty(price)) {
                b.putDouble("price", Double.valueOf(price));
            }
            // The image list is passed only when it is non-null and non-empty, so an empty list is
            // never sent.
            if (feed.imglist != null && feed.imglist.size() > 0) {
                b.putSerializable("imagelist", feed.imglist);
            }
            
            intent.putExtras(b);
            adapter.context.startActivity(intent);
        }
    }
}
