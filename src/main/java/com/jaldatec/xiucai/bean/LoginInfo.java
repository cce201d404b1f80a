package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned.
 */
public class LoginInfo {
	public String result;
	public String message;
	public LoginInfo.Data data;

	/**
	 * Unlike LoginBean.Hxuser, this class has no owner field and no declared constructor.
	 */
	public class HXData {
		public String hxname; 
		public String hxpwd;
	}

	/**
	 * This class has no owner field, so it can be created without a LoginInfo.
	 */
	public class Data {

		public String uuid;
		public String sessionid;
		public String username;
		public String srcimgurl;
		public LoginInfo.HXData hxuser;
		public String tel;
		public String needfillinfo;	//是否需要填写个人信息 0不需要 1需要填写
		public String needfillsellinfo;//是否需要填写销售者信息 0不需要 1需要填写

	}
}
