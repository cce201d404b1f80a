package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TalentDetailBean$Feedlist implements java.io.Serializable {
		public String feedid;
		public String uuid;
		public String type;
		public String name;
		public String feedcontent;
		/**
		 * Uses the shared ImgList type, as SearchFeedBean does.
		 */
		public ArrayList<ImgList> imglist;
		public String snapshot;
		public String videourl;
		public String voiceurl;
		/**
		 * Length is a string; parse before use.
		 */
		public String voicelen;
		public String price;
		public String volume;
		public String videostate;
		public String jumpurl;
		public String buildtime;
		public String bucket;
		public String key;
		public String expiretime;
		final TalentDetailBean outer;

		public TalentDetailBean$Feedlist(TalentDetailBean bean) {
			outer = bean;
		}
	}
