package com.jaldatec.xiucai.bean;

/**
 * Reply that only says how a request went: result "0" is success, message is shown to the user.
 */
public class ErrorBean {

	private String result;
	private String message;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
