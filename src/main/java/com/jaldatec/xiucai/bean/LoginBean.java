package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned.
 */
public class LoginBean {

	public String result;
	public String message;
	public LoginBean$Data data;
}
