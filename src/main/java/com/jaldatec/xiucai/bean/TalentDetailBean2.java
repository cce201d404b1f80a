package com.jaldatec.xiucai.bean;

public class TalentDetailBean2 {
	public String message;
	public String result;
	/**
	 * Not Serializable, although its data type is.
	 */
	public TalentDetailBean2$Data data;
}
