package com.jaldatec.xiucai.bean;

/**
 * This class has no owner field, so it can be created without a LoginInfo.
 */
public class LoginInfo$Data {

	public String uuid;
	public String sessionid;
	public String username;
	public String srcimgurl;
	public LoginInfo$HXData hxuser;
	public String tel;
	public String needfillinfo;	//是否需要填写个人信息 0不需要 1需要填写
	public String needfillsellinfo;//是否需要填写销售者信息 0不需要 1需要填写
	
}
