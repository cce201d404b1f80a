package com.jaldatec.xiucai.bean;

/**
 * Unlike LoginBean$Hxuser, this class has no owner field and no declared constructor.
 */
public class LoginInfo$HXData {
	public String hxname; 
	public String hxpwd;
}
