package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: result and message are plain Strings, and data stays null until something
 * assigns it.
 */
public class FeedTipInfo {

	public String result;
	public String message;
	public FeedTipInfo$Data data;
}
