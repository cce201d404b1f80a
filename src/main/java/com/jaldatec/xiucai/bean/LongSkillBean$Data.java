package com.jaldatec.xiucai.bean;

public class LongSkillBean$Data {
	public String username;
	public String content;
	/**
	 * price is text, so parse it before any arithmetic.
	 */
	public String price;
	public String property;
	public String skillname;
	public String feedimg;
	public String userimg;
	public String touuid;
	final LongSkillBean owner;

	public LongSkillBean$Data(LongSkillBean bean) {
		owner = bean;
	}
}
