package com.jaldatec.xiucai.bean;

public class FindCircleInfo$Recuser {
	public String uuid;
	public String username;
	public String isattention;
	public String imgurl;
	public String gradelevel;
	public String sex;
	public String verified;
	final FindCircleInfo owner;

	/**
	 * Each recommended user keeps its FindCircleInfo in owner, which is set only here.
	 */
	public FindCircleInfo$Recuser(FindCircleInfo info) {
		owner = info;
	}
}
