package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class FeedTipInfo$Data {

	public ArrayList<FeedTipInfo$FeedTip> list;
	final FeedTipInfo owner;

	/**
	 * The only constructor needs a FeedTipInfo, and owner keeps that reference for the life of the
	 * object.
	 */
	public FeedTipInfo$Data(FeedTipInfo info) {
		owner = info;
	}
}
