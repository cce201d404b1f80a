package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TagInfo$Data {
		public String type;
		public String desc;
		public ArrayList<TagInfo$Tag> list;
		/**
		 * Fixed at construction to the TagInfo passed in.
		 */
		final TagInfo outer;

		public TagInfo$Data(TagInfo info) {
			outer = info;
		}
	}
