/*
 * Holds one feed card as text fields, plus a list of images. It is Serializable, so a whole card
 * can be put into a Bundle or Intent extra. The two constructors build a card for sharing. The
 * longer one runs the shorter one first and then adds kind.
 */
package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One card of a feed list (帖子, T恤 etc., 悬赏, 外链); type "1" to "4", kind picks the product for type "2".
 */
@SuppressWarnings("serial")
public class Feed implements Serializable {

	public String feedid;
	public String type;
	public String kind;
	public String uuid;
	public String username;
	public String imgurl;
	public String sex;
	public String verified;
	public String posttitle;
	public String feedcontent;
	public String name;
	public ArrayList<ImgList> imglist;
	public String snapshot;
	public String videourl;
	public String voiceurl;
	public String voicelen;
	public String jumpurl;
	public String buildtime;
	public String city;
	public String distance;
	public String circleid;
	public String circlename;
	public String topicid;
	public String skillid;
	public String price;
	public String units;
	public String unittype;
	public String volume;
	public String tipfee;
	public String cmtcount;
	public String sharecount;
	public String expireflag;

	/**
	 * A feed built for sharing: SharePop2 reads these fields only.
	 */
	public Feed(String uuid, String feedcontent, String feedid, String name, ArrayList<ImgList> imglist,
			String type, String jumpurl) {
		this.uuid = uuid;
		this.feedcontent = feedcontent;
		this.feedid = feedid;
		this.name = name;
		// The caller's list is stored by reference, not copied, so later changes to that list show
		// up in this feed.
		this.imglist = imglist;
		this.type = type;
		this.jumpurl = jumpurl;
	}

	public Feed(String uuid, String feedcontent, String feedid, String name, ArrayList<ImgList> imglist,
			String type, String jumpurl, String kind) {
		// The seven shared fields are set in one place. kind is the only extra field, and it stays
		// null when the shorter constructor is used.
		this(uuid, feedcontent, feedid, name, imglist, type, jumpurl);
		this.kind = kind;
	}
}
