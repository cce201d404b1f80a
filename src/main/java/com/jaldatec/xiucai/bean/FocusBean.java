/*
 * Holds result, message and a Data object with userlist, list and a lastid string; each list entry
 * is a Focus tied to a FocusBean through owner.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class FocusBean {

	public String result;
	public String message;
	public FocusBean.Data data;

	public class Data {
		/**
		 * userlist and list share the FocusBean.Focus element type. Both are null until assigned.
		 */
		public ArrayList<FocusBean.Focus> userlist;
		public ArrayList<FocusBean.Focus> list;
		public String lastid;
		final FocusBean owner;

		public Data(FocusBean bean) {
			owner = bean;
		}
	}

	public class Focus {
		public String uuid;
		public String username;
		public String sex;
		public String userdesc;
		public String isattention;
		public String imgurl;
		public String gradelevel;
		public String verified;
		final FocusBean owner;

		/**
		 * Focus, like Data, is a non-static inner class, so it is created through an existing
		 * FocusBean, e.g. bean.new Focus(bean).
		 */
		public Focus(FocusBean bean) {
			owner = bean;
		}
	}
}
