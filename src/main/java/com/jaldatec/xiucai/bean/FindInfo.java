package com.jaldatec.xiucai.bean;
import java.util.List;

/**
 * Response wrapper: result and message are plain Strings, and data stays null until assigned.
 */
public class FindInfo {

	public String result;
	public String message;
	public FindInfo.Data data;

	/**
	 * feedcount, num and isattention are Strings, so callers parse them.
	 */
	public class Circle {
		public String circleid;
		public String circlename;
		public String circleimgurl;
		public String circledesc;
		public String feedcount;
		public String isattention;
		public String num;
		final FindInfo owner;

		public Circle(FindInfo info) {
			owner = info;
		}
	}

	public class Data {
		public List<FindInfo.Circle> list;
		/**
		 * Both lists hold the same FindInfo.Circle type and are declared as List, not ArrayList.
		 */
		public List<FindInfo.Circle> mycirclelist;
		final FindInfo owner;

		public Data(FindInfo info) {
			owner = info;
		}
	}
}
