package com.jaldatec.xiucai.bean;

/**
 * The circle an invitation code leads to, and who invited.
 */
public class CircleInviteInfo {

	public Data data;

	public class Data {

		public String circleid;
		public String circlename;
		public String circledesc;
		public String circleimgurl;
		public String username;
		public String imgurl;
		public String joinflag;
	}
}
