package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned.
 */
public class LevelInfo {

	public String result;
	public String message;
	public LevelInfo$Data data;

}
