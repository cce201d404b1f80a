/*
 * Holds result, message and a Data object whose list carries Show entries of keyid, keyword and
 * hotflag strings, each bound to a HotSearchInfo through owner.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class HotSearchInfo {
	public String result;
	public String message;
	public HotSearchInfo.Data data;

	public class Show {
		public String keyid;
		public String keyword;
		public String hotflag;
		final HotSearchInfo owner;

		public Show(HotSearchInfo info) {
			owner = info;
		}
	}

	public class Data {
		public ArrayList<HotSearchInfo.Show> list;
		final HotSearchInfo owner;

		public Data(HotSearchInfo info) {
			owner = info;
		}
	}
}
