package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned.
 */
public class GuangchangBean {

	public String result;
	public String message;
	public GuangchangBean$Data data;
}
