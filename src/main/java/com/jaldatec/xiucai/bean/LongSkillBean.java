/*
 * Holds result, message and a Data object of skill, price and user strings, with Data tied to its
 * LongSkillBean through owner.
 */
package com.jaldatec.xiucai.bean;

/**
 * 长技能
 */
public class LongSkillBean {
	public String result;
	public String message;
	public LongSkillBean.Data data;

	public class Data {
		public String username;
		public String content;
		public String price;
		public String property;
		public String skillname;
		public String feedimg;
		public String userimg;
		public String touuid;
		final LongSkillBean owner;

		public Data(LongSkillBean bean) {
			owner = bean;
		}
	}
}
