package com.jaldatec.xiucai.bean;

/**
 * Certification progress: each count is a number as text, checked against its minimum.
 */
public class AuthInfo {

	public String result;
	public Data data;

	public class Data {

		public String bindtelflag;// 1 未绑定手机, 2 已绑定
		public String pushnum;
		public String minpushnum;
		public String tippersons;
		public String mintipnum;
		public String fansnum;
		public String minfansnum;
	}
}
