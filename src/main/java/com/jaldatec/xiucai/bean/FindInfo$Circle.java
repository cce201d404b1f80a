package com.jaldatec.xiucai.bean;

/**
 * feedcount, num and isattention are Strings, so callers parse them.
 */
public class FindInfo$Circle {
	public String circleid;
	public String circlename;
	public String circleimgurl;
	public String circledesc;
	public String feedcount;
	public String isattention;
	public String num;
	final FindInfo owner;

	public FindInfo$Circle(FindInfo info) {
		owner = info;
	}
}
