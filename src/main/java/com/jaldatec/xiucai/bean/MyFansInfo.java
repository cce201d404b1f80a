/*
 * Response model for the fan list: data holds lastid and a list of Fans. Flags such as sex,
 * verified and isattention are strings, so callers parse them as MoreTeeAdapter does.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * 粉丝列表的数据模型
 */
public class MyFansInfo {
	public String message;
	public String result;
	public Data data;
	public class Data{
		public String lastid;
		public ArrayList<Fans> list;
	}
	
	public class Fans{
		public String uuid;
		public String username;
		public String imgurl;
		public String gradelevel;
		public String userdesc;
		public String buildtime;
		public String sex;
		public String isattention;
		public String newflag;
		public String verified;
	}
}
