package com.jaldatec.xiucai.bean;

/**
 * The counts num, feedcount and usercount, and the circlefund value, are kept as text here; parse
 * them before use.
 */
public class FindCircleInfo$CircleInfo {

	public String circleid;
	public String uuid;
	public String circlename;
	public String circledesc;
	public String circleimgurl;
	public String num;
	public String backimgurl;
	public String feedcount;
	public String usercount;
	public String circlefund;
	public String tags;
	public String isattention;
	final FindCircleInfo owner;

	/**
	 * owner is final and set only here.
	 */
	public FindCircleInfo$CircleInfo(FindCircleInfo info) {
		owner = info;
	}
}
