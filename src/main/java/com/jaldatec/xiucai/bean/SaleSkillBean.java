package com.jaldatec.xiucai.bean;

public class SaleSkillBean {
	public String result;
	public String message;
	/**
	 * Null until assigned, like data in the other wrappers.
	 */
	public SaleSkillBean$Data data;
}
