package com.jaldatec.xiucai.bean;

/**
 * 长技能
 */
public class LongSkillBean {
	/**
	 * Response wrapper: data stays null until assigned.
	 */
	public String result;
	public String message;
	public LongSkillBean$Data data;

}
