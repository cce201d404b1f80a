/*
 * Models a result and message envelope whose Data holds a list of Task records and a lastid
 * string. Task and Data are non-static inner classes, so creating one with new needs an enclosing
 * TaskBean instance.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TaskBean {

	public String	result;
	public String	message;
	public Data	data;

	public class Data {

		public ArrayList<Task> list;
		public String			lastid;

	}

	public class Task {

		public String				 uuid;
		public String				 cmtcount;
		public String				 unittype;
		public String				 expiretime;
		public String				 endtime;
		public String				 distance;
		public String				 content;
		public String				 imgurl;
		public String				 key;
		public String				 buildtime;
		public String				 taskid;
		public String				 tipcount;
		public String				 zbflag;
		/**
		 * Price, counts and times are plain strings here, so any numeric use needs parsing first.
		 */
		public String				 price;
		public String				 bucket;
		public String				 videostate;
		public String				 snapshot;
		public String				 title;
		public String				 videourl;
		public String				 username;
		public ArrayList<ImgList> imglist;
	}

}
