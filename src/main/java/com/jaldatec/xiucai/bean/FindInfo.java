package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: result and message are plain Strings, and data stays null until assigned.
 */
public class FindInfo {

	public String result;
	public String message;
	public FindInfo$Data data;
}
