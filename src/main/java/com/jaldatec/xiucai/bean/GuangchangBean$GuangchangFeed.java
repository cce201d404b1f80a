package com.jaldatec.xiucai.bean;

/**
 * tipfee is text, so parse it before any arithmetic.
 */
public class GuangchangBean$GuangchangFeed {
	public String feedid;
	public String imgurl;
	public String uuid;
	public String title;
	public String type;
	public String link;
	public String circleid;
	public String circlename;
	public String tipfee;
	final GuangchangBean owner;

	public GuangchangBean$GuangchangFeed(GuangchangBean bean) {
		owner = bean;
	}
}
