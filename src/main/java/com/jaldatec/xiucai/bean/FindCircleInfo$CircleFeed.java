package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * Every field is a String, including counts, prices, distance and flags, so callers must parse
 * them before doing arithmetic or comparisons.
 */
public class FindCircleInfo$CircleFeed {

	public String feedid;
	public String uuid;
	public String username;
	public String gradelevel;
	public String imgurl;
	public String sex;
	public String verified;
	public String posttitle;
	public String feedcontent;
	public String flag;
	public String voicelen;
	public String voiceurl;
	public String videostate;
	public String videourl;
	public String bucket;
	public String key;
	public String desc;
	/**
	 * This is the shared, Serializable ImgList type, not a FindCircleInfo type, so its entries
	 * hold no owner reference.
	 */
	public ArrayList<ImgList> imglist;
	public String buildtime;
	public String province;
	public String city;
	public String tipfee;
	public String price;
 	public String unittype;
	public String unit;
	public String status;
	public String circleid;
	public String skillid;
	public String topicid;
	public String cmtcount;
	public String sharecount;
	public String isattention;
	public String expiretime;
	public String topflag;
	public String xmflag;
	public String volume;
	public String snapshot;
	public String distance;
	public String id;
	public String jumpurl;
	public String type;
	public String name;
	public String favorablerate;
	public String ispraised;
	final FindCircleInfo owner;

	/**
	 * Only a FindCircleInfo can create this, and owner stays fixed to it.
	 */
	public FindCircleInfo$CircleFeed(FindCircleInfo info) {
		owner = info;
	}
}
