/*
 * Holds result, message and a Data object with type, lastid and a list of Friend entries.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class FriendInviteInfo {

	public String result;
	public String message;
	public FriendInviteInfo.Data data;

	public class Friend {
		public String uuid;
		public String isattention;
		public String isinvited;
		public String imgurl;
		public String username;
		public String buildtime;
		public String userdesc;
		/**
		 * isChecked is the only boolean here and starts false; unlike the String fields it has no
		 * null state.
		 */
		public boolean isChecked;
		final FriendInviteInfo owner;

		public Friend(FriendInviteInfo info) {
			owner = info;
		}
	}

	public class Data {

		public String type;
		public String lastid;
		public ArrayList<FriendInviteInfo.Friend> list;
		final FriendInviteInfo owner;

		public Data(FriendInviteInfo info) {
			owner = info;
		}
	}
}
