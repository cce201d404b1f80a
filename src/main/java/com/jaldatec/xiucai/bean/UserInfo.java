/*
 * Models an envelope whose Data holds a lastid string and a userlist of ChoiceUser records, each
 * made of profile strings such as userdesc, sex and isattention.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class UserInfo {
	
	public String result;
	public String message;
	public Data	data;
	public class Data {
		
		public String lastid;
		public ArrayList<ChoiceUser> userlist;
		
	}
	
	public class ChoiceUser {
		
		public String id;		
		public String username;
		public String buildtime;
		public String userdesc;
		public String sortid;
		public String imgurl;
		public String isattention;
		public String uuid;		
		public String sex;
		
	}

}
