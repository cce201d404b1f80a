package com.jaldatec.xiucai.bean;

public class SearchBean {
	public String result;
	public String message;
	/**
	 * Null until assigned; check before reading its three lists.
	 */
	public SearchBean$Data data;
}
