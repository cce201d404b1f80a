/*
 * Holds a paged list of circle descriptions in which Data pairs a lastid string with CircleDesc
 * entries, each tied to its MoreCommunityInfo through owner.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class MoreCommunityInfo {

	public String result;
	public String message;
	public MoreCommunityInfo.Data data;

	public class CircleDesc {
		public String circleid;
		public String circlename;
		public String circledesc;
		public String circleimgurl;
		public String sortid;
		public String buildtime;
		final MoreCommunityInfo owner;

		public CircleDesc(MoreCommunityInfo info) {
			owner = info;
		}
	}

	public class Data {
		public String lastid;
		/**
		 * list is null until assigned, so a missing list and an empty one look different to
		 * callers.
		 */
		public ArrayList<MoreCommunityInfo.CircleDesc> list;
		final MoreCommunityInfo owner;

		public Data(MoreCommunityInfo info) {
			owner = info;
		}
	}
}
