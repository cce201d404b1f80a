package com.jaldatec.xiucai.bean;

/**
 * money and percent are kept as text, so parse them before any calculation.
 */
public class FindOrderInfo$Person {
	public String uuid;
	public String imgurl;
	public String username;
	public String sex;
	public String money;
	public String percent;
	public String gradelevel;
	public String desc;
	final FindOrderInfo owner;

	public FindOrderInfo$Person(FindOrderInfo info) {
		owner = info;
	}
}
