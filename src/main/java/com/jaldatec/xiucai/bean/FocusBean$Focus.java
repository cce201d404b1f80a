package com.jaldatec.xiucai.bean;

public class FocusBean$Focus {
	public String uuid;
	public String username;
	public String sex;
	public String userdesc;
	public String isattention;
	public String imgurl;
	public String gradelevel;
	public String verified;
	final FocusBean owner;

	/**
	 * owner is final and fixed to the FocusBean passed in here.
	 */
	public FocusBean$Focus(FocusBean bean) {
		owner = bean;
	}
}
