package com.jaldatec.xiucai.bean;

/**
 * Response wrapper: data stays null until assigned. result and message are plain Strings.
 */
public class FriendInviteInfo {

	public String result;
	public String message;
	public FriendInviteInfo$Data data;

}
