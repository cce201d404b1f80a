/*
 * Models a response whose Data bundles five lists (tasks, feeds, Daren entries, Xinshou entries
 * and banners) plus expertlastid and newbielastid. The task, feed, Daren and Xinshou element types
 * are inner classes here, each holding its GuangchangBean in owner. Every scalar field is a
 * String.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class GuangchangBean {

	public String result;
	public String message;
	public GuangchangBean.Data data;

	public class Xinshou {
		public String uuid;
		public String imgurl;
		public String sex;
		public String verified;
		final GuangchangBean owner;

		/**
		 * Xinshou carries no username, unlike Daren, so code that shows names cannot read one from
		 * these entries.
		 */
		public Xinshou(GuangchangBean bean) {
			owner = bean;
		}
	}

	public class GuangchangTask {
		public String taskid;
		public String uuid;
		public String imgurl;
		public String title;
		public String content;
		/**
		 * fee and cmtcount are Strings, so sorting or summing them needs parsing first.
		 */
		public String fee;
		public String cmtcount;
		public String sex;
		public String verified;
		final GuangchangBean owner;

		public GuangchangTask(GuangchangBean bean) {
			owner = bean;
		}
	}

	public class Data {
		public String expertlastid;
		public String newbielastid;
		public ArrayList<GuangchangBean.GuangchangTask> tasklist;
		public ArrayList<GuangchangBean.GuangchangFeed> feedlist;
		public ArrayList<GuangchangBean.Daren> expertlist;
		public ArrayList<GuangchangBean.Xinshou> newbielist;
		/**
		 * This uses BannerInfo.Banner instead of a GuangchangBean type. Every list here stays null
		 * until assigned.
		 */
		public ArrayList<BannerInfo.Banner> bannerlist;
		final GuangchangBean owner;

		public Data(GuangchangBean bean) {
			owner = bean;
		}
	}

	public class Daren {
		public String id;
		public String uuid;
		public String username;
		public String imgurl;
		public String sex;
		public String verified;
		public String userdesc;
		public String sortid;
		public String isattention;
		public String buildtime;
		final GuangchangBean owner;

		public Daren(GuangchangBean bean) {
			owner = bean;
		}
	}

	public class GuangchangFeed {
		public String feedid;
		public String imgurl;
		public String uuid;
		public String title;
		public String type;
		public String link;
		public String circleid;
		public String circlename;
		/**
		 * tipfee is also text; a null value means the field was never assigned.
		 */
		public String tipfee;
		final GuangchangBean owner;

		public GuangchangFeed(GuangchangBean bean) {
			owner = bean;
		}
	}
}
