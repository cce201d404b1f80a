package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned.
 */
public class MessageCommetsBean {

	public String result;
	public String message;
	public MessageCommetsBean$Data data;
}
