/*
 * Models an envelope whose Data holds a list of XTFeed records plus lastid and ext1 strings. Every
 * value, prices and counts included, is a string left null until assigned.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TeeBean {

	public String	result;
	public String	message;
	public Data	data;

	public class Data {

		public ArrayList<XTFeed> list;
		public String			   lastid;
		public String			   ext1;

	}

	public class XTFeed {

		public ArrayList<ImgList> imglist;
		public String				 color;
		public String				 username;
		public String				 uuid;
		public String				 xtname;
		public String				 cmtcount;
		public String				 unittype;
		public String				 expireflag;
		public String				 distance;
		public String				 content;
		/**
		 * costprice and sellprice are separate strings, so any comparison or arithmetic on them
		 * needs parsing first.
		 */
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
	}

}
