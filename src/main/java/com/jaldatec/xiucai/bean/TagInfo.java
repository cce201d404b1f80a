/*
 * Models a tag response whose data is a list of groups, each with a type, a desc and its own list
 * of Tag entries that hold tagid and tag strings.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TagInfo {

	public String result;
	public String message;
	public ArrayList<TagInfo.Data> data;

	public class Data {
			public String type;
			public String desc;
			public ArrayList<TagInfo.Tag> list;
			final TagInfo outer;

			public Data(TagInfo info) {
				outer = info;
			}
		}

	public class Tag {
			public String tagid;
			public String tag;
			/**
			 * Points to the top-level TagInfo, not to the TagInfo.Data group.
			 */
			final TagInfo outer;

			public Tag(TagInfo info) {
				outer = info;
			}
		}
}
