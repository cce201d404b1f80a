package com.jaldatec.xiucai.bean;

public class FeedTipInfo$FeedTip {
	public String uuid;
	public String isattention;
	public String imgurl;
	public String username;
	public String sex;
	public String fee;
	final FeedTipInfo owner;

	/**
	 * Each tip entry is tied to one FeedTipInfo through owner, which cannot change after
	 * construction.
	 */
	public FeedTipInfo$FeedTip(FeedTipInfo info) {
		owner = info;
	}
}
