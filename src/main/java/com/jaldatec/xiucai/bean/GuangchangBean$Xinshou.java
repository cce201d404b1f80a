package com.jaldatec.xiucai.bean;

public class GuangchangBean$Xinshou {
	public String uuid;
	public String imgurl;
	public String sex;
	public String verified;
	final GuangchangBean owner;

	/**
	 * owner is final and set only in this constructor.
	 */
	public GuangchangBean$Xinshou(GuangchangBean bean) {
		owner = bean;
	}
}
