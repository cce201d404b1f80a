/*
 * Holds a result and message pair with a Data payload, whose commentlist and lastid carry a page
 * of CommentBean entries; every field is public, mutable and null until assigned.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TalkBean {

	public String	result;
	public String	message;
	public Data	data;

	public class Data {

		public ArrayList<CommentBean> commentlist;
		public String				 lastid;

	}

	public class CommentBean {

		public String				  username;
		public String				  commentid;
		public String				  uuid;
		public String				  content;
		public String				  imgurl;
		public String				  verified;
		public String				  flag;
		public String				  sex;
		public String				  tousername;
		public String				  touuid;
		/**
		 * Each comment can carry its own list of images, separate from the single imgurl string.
		 */
		public ArrayList<ImgList>	  imglist;
		public String				  buildtime;
		public String				  taskid;
		public String				  gradelevel;
		public String				  taskuuid;
	}

}
