package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned.
 */
public class HotSearchInfo {
	public String result;
	public String message;
	public HotSearchInfo$Data data;
}
