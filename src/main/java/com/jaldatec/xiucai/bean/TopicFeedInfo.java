/*
 * Models an envelope whose Data carries a list of Topic records and two distinct last-id strings,
 * attelastid and toplastid.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TopicFeedInfo {

	public String	result;
	public String	message;
	public Data	data;

	public class Data {

		public String			   attelastid;
		public String			   toplastid;
		public ArrayList<Topic> list;

	}

	/**
	 * Every value is a String, including flags such as isattention and ispraised, favorablerate,
	 * price and the counts, so callers must parse or compare text themselves.
	 */
	public class Topic {

		public String				 bucket;
		public String				 favorablerate;
		public String				 id;
		public String				 circleid;
		public String				 imgurl;
		public String				 expiretime;
		public String				 desc;
		public String				 username;
		public String				 snapshot;
		public String				 praisecount;
		public String				 sex;
		public String				 isattention;
		public String				 flag;
		public String				 buildtime;
		public String				 province;
		public String				 distance;
		public String				 price;
		public String				 volume;
		public String				 uuid;
		public String				 ispraised;
		public String				 skillid;
		public String				 unit;
		public String				 videourl;
		public String				 circlename;
		public String				 tipcount;
		public String				 key;
		public String				 city;
		public String				 status;
		public String				 videostate;
		public String				 cmtcount;
		public String				 xmflag; 
		public String				 skillname;
		public String				 exacttime;
		public String				 topicname;
		public String				 feedid;
		public String				 feedcontent;

		/**
		 * Images arrive as a list of ImgList entries, separate from the single imgurl string.
		 */
		public ArrayList<ImgList> imglist;
	}

}
