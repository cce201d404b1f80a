package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class RedenvelopesBean$Data {
		/**
		 * Counts are kept as strings; parse before any arithmetic and expect failures on
		 * non-numeric text.
		 */
		public String tiped30;
		public String tiped15;
		public String tiped7;
		public String total;
		public String rank;
		public String totaltiped;
		public String totalsign;
		public ArrayList<RedenvelopesBean$BuildTime> signrecords;
		final RedenvelopesBean outer;

		public RedenvelopesBean$Data(RedenvelopesBean bean) {
			outer = bean;
		}
	}
