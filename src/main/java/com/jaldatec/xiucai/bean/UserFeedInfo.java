/*
 * Models an envelope whose Data holds one list of UserFeed records alongside three separate
 * last-id strings: feedlastid, tasklastid and xtlastid.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class UserFeedInfo {
	
	public String result;
	public String message;
	public Data	data;
	
	public class Data{
		
		public String feedlastid;
		public String tasklastid;
		public String xtlastid;
		public ArrayList<UserFeed> list;
		
	}
	
	/**
	 * All values here are strings, praisecount and price included, and imglist stays null until it
	 * is assigned.
	 */
	public class UserFeed{
		
		public String bucket;
		public String key;
		public String uuid;
		public String snapshot;
		public String skillname;
		public String videostate;
		public String buildtime;
		public String unit;
		public String feedid;
		public String price;
		public String feedcontent;
		public String videourl;
		public String id;
		public String title;
		public String praisecount;
		public String expiretime;
		public String cmtcount;
		public String sortid;
		public String type;
		public String taskid;
		public String jumpurl;
		
		public ArrayList<ImgList> imglist;
		
	}
	

}
