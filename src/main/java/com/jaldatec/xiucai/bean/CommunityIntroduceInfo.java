package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * A circle's introduction: its host, the host's rules and the fund rules.
 */
public class CommunityIntroduceInfo {

	public String result;
	public Data data;

	public class Data {

		public String username;
		public String userdesc;
		public String imgurl;
		public ArrayList<Description> masterlist;
		public ArrayList<Description> fundlist;
	}

	public class Description {

		public String msg;
	}
}
