package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class SearchBean$Data$SearchUser implements Serializable{
			public String uuid;
			public String username;
			public String imgurl;
			public String sex;
			public String age;
			public String province;
			public String city;
			public String verified;
			public String isinvited;
			public String userdesc;
			/**
			 * The only boolean field; it starts false when an instance is created.
			 */
			public boolean isChecked;
		}
