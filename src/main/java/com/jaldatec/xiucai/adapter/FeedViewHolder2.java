package com.jaldatec.xiucai.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FeedViewHolder2{

	ImageView avatar;
	TextView username;
	TextView galleryContent;
	TextView price;
	TextView buildTime;
	TextView tipText;
	TextView city;
	RelativeLayout tipContainer;
	TextView skillName;
	RelativeLayout container;//分享点赞评论区域
	
	ImageView tipImage;
	TextView unitType;
	TextView commentCount;
	TextView shareCount;
	
	RelativeLayout rewardButton;
	
	TextView tipCount;
	TextView priceLabel;
	TextView postTitle;
	TextView content;
	LinearLayout photoContainer2;
	
	HorizontalScrollView scrollView;
	RelativeLayout picContainer;
	LinearLayout photoContainer;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView voicePic;
	TextView picCount;
	
	ImageView voicePlay;
	RelativeLayout voiceContainer;
	TextView voiceTime;
	RelativeLayout priceContainer;
	
	ImageView gifIcon;
	RelativeLayout imageContainer;
	
	ImageView sexIcon;
	ImageView galleryImage;
	final FeedListAdapter2 adapter;

	public FeedViewHolder2(FeedListAdapter2 feedListAdapter) {
		
		adapter = feedListAdapter;
	}
}
