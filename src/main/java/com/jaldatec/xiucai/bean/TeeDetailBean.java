/*
 * Holds a single XTFeed in detail: Data repeats the fields of a list entry and adds tip and
 * comment lists, lastid, auditflag, usertipcount and endtime.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;
import java.util.LinkedList;

public class TeeDetailBean {

	public String result;
	public String message;
	public Data	data;

	public class Data {

		/**
		 * Comments sit in a LinkedList of the CommentList type nested in Data, unlike the
		 * ArrayList used for images and tips.
		 */
		public LinkedList<CommentList>  commentlist;
		public ArrayList<ImgList> imglist;
		public String				 color;
		public ArrayList<PraiseList> tiplist;
		public String				 username;
		public String				 uuid;
		public String				 xtname;
		public String				 auditflag;
		public String				 cmtcount;
		public String				 unittype;
		public String				 expireflag;
		public String				 distance;
		public String				 content;
		public String				 costprice;
		public String				 buycount;
		public String				 buildtime;
		public String				 xtfeedid;
		public String				 tipcount;
		public String				 sellprice;
		public String				 sortid;
		public String				 sex;
		public String				 targetdays;
		public String				 units;
		public String				 userimgurl;
		public String				 lastid;
		public String				 usertipcount;
		public String				 endtime;

		/**
		 * Both helper types are inner classes of Data, so building one with new needs a Data
		 * instance, which in turn needs a TeeDetailBean.
		 */
		public class PraiseList {

			public String imgurl;
			public String uuid;

		}

		public class CommentList {

			public String				 tousername;
			public String				 username;
			public String				 uuid;
			public String				 content;
			public String				 imgurl;
			public String				 buildtime;
			public String				 touuid;

			public ArrayList<ImgList> imglist;
		}
	}

}
