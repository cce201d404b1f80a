package com.jaldatec.xiucai.bean;

public class MoreCommunityInfo$CircleDesc {
	public String circleid;
	public String circlename;
	public String circledesc;
	public String circleimgurl;
	/**
	 * sortid and buildtime are Strings, so parse them before ordering numerically.
	 */
	public String sortid;
	public String buildtime;
	final MoreCommunityInfo owner;

	public MoreCommunityInfo$CircleDesc(MoreCommunityInfo info) {
		owner = info;
	}
}
