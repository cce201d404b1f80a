package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class ThirdImageClickListener implements View.OnClickListener {
	
	final ArrayList<ImgList> imageList;
	final FeedListAdapter2 adapter;

	ThirdImageClickListener(FeedListAdapter2 feedListAdapter,	ArrayList<ImgList> images) {
		
		adapter = feedListAdapter;
        imageList = images;
	}

	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.context, ShowImageViewPager.class);
        intent.putExtra("imagelist", imageList);
        intent.putExtra("position", 2);
        intent.putExtra("type", 1);
        intent.putExtra("path", imageList.get(2).srcimgurl);
        adapter.context.startActivity(intent);
	}
	
}
