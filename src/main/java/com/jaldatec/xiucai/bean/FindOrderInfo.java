package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned. result and message are plain Strings.
 */
public class FindOrderInfo {

	public String result;
	public String message;
	public FindOrderInfo$Data data;
}
