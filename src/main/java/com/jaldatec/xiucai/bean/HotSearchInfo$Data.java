package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class HotSearchInfo$Data {
	/**
	 * list stays null until assigned.
	 */
	public ArrayList<HotSearchInfo$Show> list;
	final HotSearchInfo owner;

	public HotSearchInfo$Data(HotSearchInfo info) {
		owner = info;
	}
}
