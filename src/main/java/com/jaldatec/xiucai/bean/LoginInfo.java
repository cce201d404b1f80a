package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned.
 */
public class LoginInfo {
	public String result;
	public String message;
	public LoginInfo$Data data;
}
