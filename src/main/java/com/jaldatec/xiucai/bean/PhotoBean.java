package com.jaldatec.xiucai.bean;

/**
 * Unlike PersonalDetails, this wrapper is not Serializable; data starts null.
 */
public class PhotoBean {
	public String result;
	public String message;
	public PhotoBean$Data data;
}
