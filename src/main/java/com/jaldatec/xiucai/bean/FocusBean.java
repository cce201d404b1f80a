package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: result and message are Strings, and data stays null until assigned.
 */
public class FocusBean {

	public String result;
	public String message;
	public FocusBean$Data data;
}
