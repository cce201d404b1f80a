package com.jaldatec.xiucai.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FeedViewHolder2{

	ImageView avatarImage;
	TextView nameText;
	TextView replyText;
	TextView priceText;
	TextView timeText;
	TextView tipText;
	TextView distanceText;
	RelativeLayout replyLayout;
	TextView skillText;
	RelativeLayout likeLayout;//分享点赞评论区域
	
	ImageView praiseIcon;
	TextView likeCount;
	TextView commentCount;
	TextView shareCount;
	
	RelativeLayout shareLayout;
	
	TextView tipCount;
	TextView rewardText;
	TextView titleText;
	TextView contentText;
	LinearLayout tagLayout;
	
	HorizontalScrollView imageScroll;
	RelativeLayout imageLayout;
	LinearLayout imageContainer;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView image5;
	TextView moreText;
	
	ImageView voiceIcon;
	RelativeLayout voiceLayout;
	TextView voiceDuration;
	RelativeLayout bottomLayout;
	
	ImageView playIcon;
	RelativeLayout videoLayout;
	
	ImageView voiceAnim;
	ImageView sharePic;
	final FeedListAdapter2 adapter;

	public FeedViewHolder2(FeedListAdapter2 feedListAdapter) {
		
		adapter = feedListAdapter;
	}
}
