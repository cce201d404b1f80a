package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * type and lastid are Strings, and list stays null until assigned.
 */
public class FriendInviteInfo$Data {
	
	public String type;
	public String lastid;
	public ArrayList<FriendInviteInfo$Friend> list;
	final FriendInviteInfo owner;

	public FriendInviteInfo$Data(FriendInviteInfo info) {
		owner = info;
	}
}
