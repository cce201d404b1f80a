/*
 * Models a circle response with result and message strings, then a Data object. Data groups one
 * CircleInfo, a list of Recuser entries, a list of CircleFeed entries and two id strings. Every
 * value, counts included, is kept as a String, so callers parse numbers themselves. Each nested
 * class is a non-static inner class that also stores a FindCircleInfo in its owner field.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class FindCircleInfo {

	public String result;
	public String message;
	public FindCircleInfo.Data data;

	public class Recuser {
		public String uuid;
		public String username;
		public String isattention;
		public String imgurl;
		public String gradelevel;
		public String sex;
		public String verified;
		final FindCircleInfo owner;

		/**
		 * Creating a Recuser needs an enclosing FindCircleInfo, as in info.new Recuser(info); the
		 * argument only sets owner, with no other check.
		 */
		public Recuser(FindCircleInfo info) {
			owner = info;
		}
	}

	public class Data {

		public String toplastid;
		public String attelastid;
		public FindCircleInfo.CircleInfo circleinfo;
		public ArrayList<FindCircleInfo.Recuser> recuserlist;
		/**
		 * recuserlist and list stay null until set, so callers must check them before iterating;
		 * circleinfo is likewise null by default.
		 */
		public ArrayList<FindCircleInfo.CircleFeed> list;
		final FindCircleInfo owner;

		public Data(FindCircleInfo info) {
			owner = info;
		}
	}

	public class CircleInfo {

		public String circleid;
		public String uuid;
		public String circlename;
		public String circledesc;
		public String circleimgurl;
		public String num;
		public String backimgurl;
		public String feedcount;
		public String usercount;
		public String circlefund;
		public String tags;
		public String isattention;
		final FindCircleInfo owner;

		public CircleInfo(FindCircleInfo info) {
			owner = info;
		}
	}

	public class CircleFeed {

		public String feedid;
		public String uuid;
		public String username;
		public String gradelevel;
		public String imgurl;
		public String sex;
		public String verified;
		public String posttitle;
		public String feedcontent;
		public String flag;
		public String voicelen;
		public String voiceurl;
		public String videostate;
		public String videourl;
		public String bucket;
		public String key;
		public String desc;
		/**
		 * imglist uses the top-level ImgList type rather than a FindCircleInfo inner class, so its
		 * elements need no enclosing FindCircleInfo.
		 */
		public ArrayList<ImgList> imglist;
		public String buildtime;
		public String province;
		public String city;
		public String tipfee;
		public String price;
	 	public String unittype;
		public String unit;
		public String status;
		public String circleid;
		public String skillid;
		public String topicid;
		public String cmtcount;
		public String sharecount;
		public String isattention;
		public String expiretime;
		public String topflag;
		public String xmflag;
		public String volume;
		public String snapshot;
		public String distance;
		public String id;
		public String jumpurl;
		public String type;
		public String name;
		public String favorablerate;
		public String ispraised;
		final FindCircleInfo owner;

		public CircleFeed(FindCircleInfo info) {
			owner = info;
		}
	}
}
