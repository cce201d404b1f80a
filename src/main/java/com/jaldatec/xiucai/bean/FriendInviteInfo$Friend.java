package com.jaldatec.xiucai.bean;

public class FriendInviteInfo$Friend {
	public String uuid;
	public String isattention;
	public String isinvited;
	public String imgurl;
	public String username;
	public String buildtime;
	public String userdesc;
	/**
	 * This is the only non-String field here. It starts false.
	 */
	public boolean isChecked;
	final FriendInviteInfo owner;

	public FriendInviteInfo$Friend(FriendInviteInfo info) {
		owner = info;
	}
}
