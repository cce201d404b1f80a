/*
 * Holds a single task in detail: Data repeats the fields of a Task list entry and adds tiplist,
 * commentlist, page, extime and usertipcount.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;
import java.util.LinkedList;

public class TaskDetailBean {

	public String result;
	public String message;
	public Data	data;

	public class Data {

		/**
		 * Tip entries reuse the PraiseList type nested in FeedDetailBean.Data rather than a type
		 * declared in this class.
		 */
		public ArrayList<FeedDetailBean.Data.PraiseList>	  tiplist;
		/**
		 * A LinkedList, so comments can be added at either end in constant time.
		 */
		public LinkedList<CommentList> commentlist;
		public String					   buildtime;
		public String					   unittype;
		public String					   distance;
		public String					   zbflag;
		public String					   tipcount;
		public String					   content;
		public String					   imgurl;
		public String					   videostate;
		public String					   key;
		public String					   bucket;
		public String					   price;
		public String					   videourl;
		public String					   cmtcount;
		public String					   expiretime;
		public String					   snapshot;
		public String					   uuid;
		public String					   usertipcount;
		public String					   username;
		public String					   title;
		public String					   endtime;
		public String					   page;
		public String					   extime;

		public ArrayList<ImgList> imglist;

	/**
	 * Declared inside Data, not beside it, so an instance needs a Data instance, which in turn
	 * needs a TaskDetailBean.
	 */
	public class CommentList {

		public String				 cmtcount;
		public String				 username;
		public String				 uuid;
		public String				 acc;
		public String				 content;
		public String				 imgurl;
		public String				 buildtime;

		public ArrayList<ImgList> imglist;
	}

	}

}
