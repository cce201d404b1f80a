/*
 * Models a combined search response whose Data carries three separate lists: users, circles and
 * feeds. SearchFeed nests its own Img type for thumbnail, source and original image URLs and
 * sizes, while SearchFeedBean.Data.FeedBean uses ImgList instead. Every nested type is a
 * non-static inner class, so each instance depends on an enclosing instance of the type that
 * declares it. SearchCircle is the only one with an explicit constructor.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;
import java.io.Serializable;

public class SearchBean {
	public String result;
	public String message;
	public SearchBean.Data data;

	public class Data {
			public ArrayList<SearchBean.Data.SearchUser> userlist;
			public ArrayList<SearchBean.Data.SearchCircle> circlelist;
			public ArrayList<SearchBean.Data.SearchFeed> feedlist;

		/**
		 * Every value here is a string, including counts, price, distance and flags such as
		 * ispraised, isattention and videostate, so callers must parse them before comparing or
		 * computing.
		 */
		public class SearchFeed {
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
					public ArrayList<SearchBean.Data.SearchFeed.Img> imglist;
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

			/**
			 * Img is nested inside SearchFeed, so creating one needs a SearchFeed instance, which
			 * in turn needs a Data and a SearchBean.
			 */
			public class Img{
							public String thumbimgurl;
							public String srcimgurl;
							public String thumbwidth;
							public String thumbheight;
							public String oriimgurl;
						}
		}

		public class SearchCircle {
					public String circleid;
					public String circlename;
					public String username;
					public String uuid;
					public String imgurl;
					public String circleimgurl;
					public String fee;
					public String circledesc;
					public String tags;
					public String isattention;
					/**
					 * Points to SearchBean.Data, not the top-level SearchBean, so construction needs a
					 * Data instance.
					 */
					final SearchBean.Data outer;

					public SearchCircle(SearchBean.Data data) {
						outer = data;
					}
				}

		public class SearchUser implements Serializable{
					public String uuid;
					public String username;
					public String imgurl;
					public String sex;
					public String age;
					public String province;
					public String city;
					public String verified;
					public String isinvited;
					public String userdesc;
					/**
					 * The only boolean field among the search types; it defaults to false until
					 * set.
					 */
					public boolean isChecked;
				}
	}
}
