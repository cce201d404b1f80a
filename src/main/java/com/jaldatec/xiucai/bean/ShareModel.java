/*
 * Holds the fields used to share a feed item, and normalizes price on the way in: the constructor
 * and setPrice both pass the value through formatPrice, which trims trailing zeros after a decimal
 * point. All other setters store their values unchanged, and getPrice returns the trimmed string.
 */
package com.jaldatec.xiucai.bean;

public class ShareModel {
	private String touuid;
	private String feedid;
	private String username;
	private String title;
	private String content;
	private String imgurl;
	private String tipcount;
	private String price;
	private String jumpurl;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = formatPrice(price);
	}

	public String getTouuid() {
		return touuid;
	}

	public void setTouuid(String touuid) {
		this.touuid = touuid;
	}

	public String getFeedid() {
		return feedid;
	}

	public void setFeedid(String feedid) {
		this.feedid = feedid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getTipcount() {
		return tipcount;
	}

	public void setTipcount(String tipcount) {
		this.tipcount = tipcount;
	}

	public String getJumpurl() {
		return jumpurl;
	}

	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}

	public ShareModel(String touuid, String feedid, String username,
			String title, String content, String imgurl, String tipcount,
			String price, String jumpurl) {
		super();
		this.touuid = touuid;
		this.feedid = feedid;
		this.username = username;
		this.title = title;
		this.content = content;
		this.imgurl = imgurl;
		this.tipcount = tipcount;
		// Formatting here as well means a model built through the constructor holds the same price
		// form as one updated through setPrice.
		this.price = formatPrice(price);
		this.jumpurl = jumpurl;
	}

	/* 如果有小数则截取后面的零 */
	private String formatPrice(String pr) {
		// Trimming runs only when a dot appears after the first character, so "100" keeps its
		// zeros and ".50" is left as it is; the price must not be null, or indexOf throws
		// NullPointerException.
		if (pr.indexOf(".") > 0) {
			// Removes the trailing run of zeros: "12.50" becomes "12.5" and "12.00" becomes "12.",
			// while the zeros in "100.0" before the dot stay because a match must reach the end.
			pr = pr.replaceAll("0+?$", "");
			// Drops a dot left at the end, so "12." becomes "12" and "100." becomes "100".
			pr = pr.replaceAll("[.]$", "");
		}
		return pr;
	}

}
