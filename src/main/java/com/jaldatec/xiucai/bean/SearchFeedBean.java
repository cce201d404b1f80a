/*
 * Models a feed search response: Data holds only feedlist, a list of FeedBean entries carrying
 * each feed's author, skill, circle, location, media and count values as strings, with images as
 * an ImgList list.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class SearchFeedBean {

	public String result;
	public String message;
	public SearchFeedBean.Data data;

	public class Data {
			public ArrayList<SearchFeedBean.Data.FeedBean> feedlist;

		/**
		 * Same fields as SearchBean.Data.SearchFeed apart from order, but imglist holds ImgList and
		 * construction needs an enclosing SearchFeedBean.Data.
		 */
		public class FeedBean {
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
					final SearchFeedBean.Data outer;

					/**
					 * Callers pass a Data both as the enclosing instance and as the argument, for
					 * example data.new FeedBean(data), and in that form both refer to the same
					 * object.
					 */
					public FeedBean(SearchFeedBean.Data data) {
						outer = data;
					}
				}
	}
}
