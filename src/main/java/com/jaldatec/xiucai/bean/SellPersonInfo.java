/*
 * Exposes a 身价 reply through getters only. No code in the class assigns a field, so every value
 * comes from whoever fills the object, and any field left unset reads as null.
 */
package com.jaldatec.xiucai.bean;

import java.util.List;

/**
 * A user's 身价 result: sex, level, price, description and the tags chosen for head, hand and foot.
 */
public class SellPersonInfo {

	private String result;
	private Data data;

	public String getResult() {
		return result;
	}

	public Data getData() {
		return data;
	}

	/**
	 * Data and Tag are static nested classes, so they can be created without an outer
	 * SellPersonInfo instance. The other beans use inner classes, which need one.
	 */
	public static class Data {

		private String sex;
		private String level;
		private String money;
		private String desc;
		private List<Tag> headlist;
		private List<Tag> handlist;
		private List<Tag> footlist;

		public String getSex() {
			return sex;
		}

		public String getLevel() {
			return level;
		}

		public String getMoney() {
			return money;
		}

		public String getDesc() {
			return desc;
		}

		/**
		 * This and the next two getters return the stored list itself, so a caller who changes it
		 * changes this object.
		 */
		public List<Tag> getHeadlist() {
			return headlist;
		}

		public List<Tag> getHandlist() {
			return handlist;
		}

		public List<Tag> getFootlist() {
			return footlist;
		}
	}

	public static class Tag {

		private String tagname;

		public String getTagname() {
			return tagname;
		}
	}
}
