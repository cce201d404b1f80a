package com.jaldatec.xiucai.bean;

public class RedenvelopesBean$BuildTime {
		public String buildtime;
		/**
		 * Final and set only through the constructor's bean argument.
		 */
		final RedenvelopesBean outer;

		public RedenvelopesBean$BuildTime(RedenvelopesBean bean) {
			outer = bean;
		}
	}
