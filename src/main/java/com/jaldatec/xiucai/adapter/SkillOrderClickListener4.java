package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldatec.xiucai.activity.SkillOrderActivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

class SkillOrderClickListener4 implements View.OnClickListener {
	
	final String price;
	final String skillName;
	final String userUrl;
	final String userName;
	final Feed f;
	final String toUuid;
	final String skillId;
	final String feedId;
	final FeedListAdapter2 adapter;
	
	SkillOrderClickListener4(FeedListAdapter2 feedListAdapter,String skill, String url, String user,Feed feed, String targetUuid, String skillIdValue, String feedIdValue, String priceValue) {
		
		adapter = feedListAdapter;
        skillName = skill;
        userUrl = url;
        userName = user;
        f = feed;
        toUuid = targetUuid;
        skillId = skillIdValue;
        feedId = feedIdValue;
        price = priceValue;
	}

	public void onClick(View v) {
		
        if (LoginChecker.checkLogin(((Activity) adapter.context))) {
        	
            Intent intent = new Intent();
            intent.setClass(adapter.context,SkillOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("skillname", skillName);
            bundle.putString("userurl", userUrl);
            bundle.putString("username", userName);
            // feedContent is taken from the Feed object itself, while feedid uses the separately
            // passed feedId value.
            bundle.putString("feedContent", f.feedcontent);
            bundle.putString("touuid", toUuid);
            bundle.putString("skillid", skillId);
            bundle.putString("feedid", feedId);
            bundle.putString("subject", skillName);
            // price is added only when CommonUtils.isNotEmpty accepts it, and is parsed with
            // Double.valueOf, so "12.5" is sent as 12.5; a non-numeric string throws
            // NumberFormatException here and no screen opens.
            if (CommonUtils.isNotEmpty(price)) {
            	
                bundle.putDouble("price", Double.valueOf(price));
            }
            
            // imagelist is put only when the feed has at least one image, so for an image-less
            // feed the receiving screen finds no such key at all.
            if (f.imglist != null && f.imglist.size() > 0) {
            	bundle.putSerializable("imagelist", f.imglist);
            }
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);//转换到订单的渲染界面
        }
    }
}
