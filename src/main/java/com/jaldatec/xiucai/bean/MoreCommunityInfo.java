package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned.
 */
public class MoreCommunityInfo {

	public String result;
	public String message;
	public MoreCommunityInfo$Data data;
}
