package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class FocusBean$Data {
	/**
	 * userlist and list share the FocusBean$Focus element type. Both are null until assigned.
	 */
	public ArrayList<FocusBean$Focus> userlist;
	public ArrayList<FocusBean$Focus> list;
	public String lastid;
	final FocusBean owner;

	public FocusBean$Data(FocusBean bean) {
		owner = bean;
	}
}
