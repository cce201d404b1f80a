/*
 * Models a response of string totals named tiped30, tiped15, tiped7, total, rank, totaltiped and
 * totalsign, plus signrecords, a list of BuildTime entries that each hold one buildtime string.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class RedenvelopesBean {

	public String message;
	public String result;
	/**
	 * Null until assigned; check before reading RedenvelopesBean.Data fields.
	 */
	public RedenvelopesBean.Data data;

	public class BuildTime {
			public String buildtime;
			final RedenvelopesBean outer;

			/**
			 * Needs an enclosing RedenvelopesBean both implicitly and as the argument, for example
			 * bean.new BuildTime(bean).
			 */
			public BuildTime(RedenvelopesBean bean) {
				outer = bean;
			}
		}

	public class Data {
			public String tiped30;
			public String tiped15;
			public String tiped7;
			public String total;
			public String rank;
			public String totaltiped;
			public String totalsign;
			public ArrayList<RedenvelopesBean.BuildTime> signrecords;
			final RedenvelopesBean outer;

			public Data(RedenvelopesBean bean) {
				outer = bean;
			}
		}
}
