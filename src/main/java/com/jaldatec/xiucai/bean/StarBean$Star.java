package com.jaldatec.xiucai.bean;

public class StarBean$Star {
		public String username;
		public String imgurl;
		public String sex;
		public String uuid;
		public String gradelevel;
		public String tipfee;
		public String tipcount;
		/**
		 * Final, so each Star must be built with its owning StarBean.
		 */
		final StarBean outer;

		public StarBean$Star(StarBean bean) {
			outer = bean;
		}

	}
