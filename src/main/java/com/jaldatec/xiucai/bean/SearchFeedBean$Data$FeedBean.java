package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * Same fields as SearchBean$Data$SearchFeed apart from order, but imglist holds ImgList and
 * construction needs an enclosing SearchFeedBean$Data.
 */
public class SearchFeedBean$Data$FeedBean {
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
			public ArrayList<ImgList> imglist;
			public String snapshot;
			public String videourl;
			public String videostate;
			public String praisecount;
			public String cmtcount;
			public String tipcount;
			public String distance;
			public String buildtime;
			public String expiretime;
			public String flag;
			public String desc;
			public String status;
			public String bucket;
			public String key;
			public String id;
			/**
			 * Fixed at construction and never reassigned.
			 */
			final SearchFeedBean$Data outer;

			public SearchFeedBean$Data$FeedBean(SearchFeedBean$Data data) {
				outer = data;
			}
		}
