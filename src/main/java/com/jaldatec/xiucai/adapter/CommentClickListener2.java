package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class CommentClickListener2 implements View.OnClickListener {
	
	final String feedId;
	final FeedListAdapter2 adapter;
	
	CommentClickListener2(FeedListAdapter2 feedListAdapter,String id) {
		
		adapter = feedListAdapter;
        feedId = id;
	}

	public void onClick(View v) {
		
        if (LoginChecker.checkLogin(adapter.context)) {
        	
        	Intent intent = new Intent(adapter.context, FeedDetailAcitivity.class);
        	intent.putExtra("feedid", feedId);
        	intent.putExtra("click", "comment");//获取该条目的信息包含平台的评论
        	adapter.context.startActivity(intent);
        }
    }
}
