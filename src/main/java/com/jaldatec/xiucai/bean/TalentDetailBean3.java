package com.jaldatec.xiucai.bean;

public class TalentDetailBean3 {

	public String result;
	public String message;
	/**
	 * Null until assigned; check before reading its lists.
	 */
	public TalentDetailBean3$Data data;
	
}
