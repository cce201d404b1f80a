package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class MoreCommunityInfo$Data {
	/**
	 * lastid and list both stay null until assigned.
	 */
	public String lastid;
	public ArrayList<MoreCommunityInfo$CircleDesc> list;
	final MoreCommunityInfo owner;

	public MoreCommunityInfo$Data(MoreCommunityInfo info) {
		owner = info;
	}
}
