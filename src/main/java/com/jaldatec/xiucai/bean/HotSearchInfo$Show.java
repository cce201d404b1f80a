package com.jaldatec.xiucai.bean;

public class HotSearchInfo$Show {
	public String keyid;
	public String keyword;
	public String hotflag;
	final HotSearchInfo owner;

	/**
	 * owner keeps the HotSearchInfo this entry was built for.
	 */
	public HotSearchInfo$Show(HotSearchInfo info) {
		owner = info;
	}
}
