package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * @我的 messages: who mentioned me, in which feed, and with what text.
 */
public class AtBean {

	public String result;
	public Data data;

	public class Data {

		public String lastid;
		public ArrayList<At> list;
	}

	public class At {

		public String uuid;
		public String username;
		public String imgurl;
		public String sex;
		public String verified;
		public String buildtime;
		public String cmtcontent;
		public String feedid;
		public String type;
		public String snapshot;
		public MessageCommetsBean.Feedmsg feedmsg;
	}
}
