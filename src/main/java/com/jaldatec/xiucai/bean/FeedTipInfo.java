/*
 * Holds result, message and a Data object whose list carries FeedTip entries.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class FeedTipInfo {

	public String result;
	public String message;
	public FeedTipInfo.Data data;

	public class Data {

		public ArrayList<FeedTipInfo.FeedTip> list;
		final FeedTipInfo owner;

		/**
		 * Data and FeedTip are non-static inner classes, so each needs an enclosing FeedTipInfo,
		 * as in info.new Data(info).
		 */
		public Data(FeedTipInfo info) {
			owner = info;
		}
	}

	public class FeedTip {
		public String uuid;
		public String isattention;
		public String imgurl;
		public String username;
		public String sex;
		public String fee;
		final FeedTipInfo owner;

		public FeedTip(FeedTipInfo info) {
			owner = info;
		}
	}
}
