package com.jaldatec.xiucai.bean;

public class SearchFeedBean {

	public String result;
	public String message;
	/**
	 * Null until assigned; check before reading feedlist.
	 */
	public SearchFeedBean$Data data;
}
