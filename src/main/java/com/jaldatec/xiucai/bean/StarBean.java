package com.jaldatec.xiucai.bean;

public class StarBean {
	public String message;
	public String result;
	/**
	 * Null until assigned; check before reading the star list.
	 */
	public StarBean$Data data;
}
