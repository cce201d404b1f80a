package com.jaldatec.xiucai.bean;

/**
 * Here data is declared before result and message, but the fields are the same as in the other
 * wrappers.
 */
public class GetRechargeidBean {

	public GetRechargeidBean$Data data;
	public String result;
	public String message;
}
