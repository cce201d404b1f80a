package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class FindCircleInfo$Data {

	/**
	 * These two lastid Strings sit beside the lists. Like the lists, they stay null until
	 * assigned.
	 */
	public String toplastid;
	public String attelastid;
	/**
	 * This is a single object, unlike the two list fields that follow.
	 */
	public FindCircleInfo$CircleInfo circleinfo;
	public ArrayList<FindCircleInfo$Recuser> recuserlist;
	public ArrayList<FindCircleInfo$CircleFeed> list;
	final FindCircleInfo owner;

	public FindCircleInfo$Data(FindCircleInfo info) {
		owner = info;
	}
}
