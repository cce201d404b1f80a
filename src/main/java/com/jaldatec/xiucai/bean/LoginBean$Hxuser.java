package com.jaldatec.xiucai.bean;

public class LoginBean$Hxuser {
	public String hxname;//环信用户名
	public String hxpwd;//环信密码
	final LoginBean owner;

	/**
	 * owner is final and set only in this constructor.
	 */
	public LoginBean$Hxuser(LoginBean bean) {
		owner = bean;
	}
}
