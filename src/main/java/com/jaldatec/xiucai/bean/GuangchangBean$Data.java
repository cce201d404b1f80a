package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class GuangchangBean$Data {
	public String expertlastid;
	public String newbielastid;
	public ArrayList<GuangchangBean$GuangchangTask> tasklist;
	public ArrayList<GuangchangBean$GuangchangFeed> feedlist;
	public ArrayList<GuangchangBean$Daren> expertlist;
	public ArrayList<GuangchangBean$Xinshou> newbielist;
	/**
	 * This uses BannerInfo$Banner instead of a GuangchangBean type. Every list here stays null
	 * until assigned.
	 */
	public ArrayList<BannerInfo$Banner> bannerlist;
	final GuangchangBean owner;

	public GuangchangBean$Data(GuangchangBean bean) {
		owner = bean;
	}
}
