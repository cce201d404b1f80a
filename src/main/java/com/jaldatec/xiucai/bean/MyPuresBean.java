/*
 * Response model whose data holds a money string and one Zfbaccountlist object with an account and
 * a user name.
 */
package com.jaldatec.xiucai.bean;

public class MyPuresBean {
	public String message;
	public String result;
	public Data data;
	public class Data{
		public Zfbaccountlist zfbaccountlist;
		public String money;
		public class Zfbaccountlist{
			public String aliaccount;
			public String aliusername;
		}

	}
}
