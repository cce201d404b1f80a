/*
 * Holds a response whose data is a list of groups, each with its own FocusBean.Focus list, lastid
 * and desc, rather than a single Data object.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class PrivateLetterInfo {

	public ArrayList<PrivateLetterInfo.Data> data;
	public String result;
	public String message;

	public class Data {
			public ArrayList<FocusBean.Focus> list;
			public String lastid;
			public String desc;
			final PrivateLetterInfo outer;

			public Data(PrivateLetterInfo info) {
				outer = info;
			}
		}
}
