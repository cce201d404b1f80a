package com.jaldatec.xiucai.bean;

public class TagInfo$Tag {
		public String tagid;
		public String tag;
		/**
		 * Points to the top-level TagInfo, not to the TagInfo$Data group.
		 */
		final TagInfo outer;

		public TagInfo$Tag(TagInfo info) {
			outer = info;
		}
	}
