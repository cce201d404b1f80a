package com.jaldatec.xiucai.bean;

/**
 * fee and cmtcount are Strings, so callers parse them.
 */
public class GuangchangBean$GuangchangTask {
	public String taskid;
	public String uuid;
	public String imgurl;
	public String title;
	public String content;
	public String fee;
	public String cmtcount;
	public String sex;
	public String verified;
	final GuangchangBean owner;

	public GuangchangBean$GuangchangTask(GuangchangBean bean) {
		owner = bean;
	}
}
