package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class OpenUserInfoListener implements View.OnClickListener {
	
	final String uuid;
	final FeedListAdapter2 adapter; 
	
	OpenUserInfoListener(FeedListAdapter2 feedListAdapter,String toUuid) {
		
		adapter = feedListAdapter;
        uuid = toUuid;
	}

	public void onClick(View v) {
        if (LoginChecker.checkLogin(((Activity) adapter.context))) {
        	
            Intent intent = new Intent(adapter.context,
                    UserInfoActivity.class);
            intent.putExtra("touuid", uuid);
            adapter.context.startActivity(intent);//跳转到个人详情页面
            ((Activity) adapter.context).overridePendingTransition(
                    R.anim.activity_enter, R.anim.activity_exit);
        }
    }
    
}
