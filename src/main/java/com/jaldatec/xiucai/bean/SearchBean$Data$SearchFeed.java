package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * No outer field and no declared constructor, so the default no-argument constructor is available.
 */
public class SearchBean$Data$SearchFeed {
			public String feedid;
			public String uuid;
			public String username;
			public String imgurl;
			public String feedcontent;
			public String skillid;
			public String skillname;
			public String price;
			public String unit;
			public String volume;
			public String favorablerate;
			public String circleid;
			public String circlename;
			public String province;
			public String city;
			public String ispraised;
			public String isattention;
			/**
			 * Element type differs from SearchFeedBean's feed, which uses ImgList instead.
			 */
			public ArrayList<SearchBean$Data$SearchFeed$Img> imglist;
			public String snapshot;
			public String videourl;
			public String praisecount;
			public String cmtcount;
			public String tipcount;
			public String distance;
			public String buildtime;
			public String expiretime;
			public String videostate;
			public String flag;
			public String desc;
			public String status;
			public String bucket;
			public String key;
			public String id;
		}
