/*
 * Models a ranking response whose Data carries one Inc in myinc and a list of Inc in inclist, with
 * rank, money and incrange kept as strings.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class RankBean {

	public String result;
	public String message;
	/**
	 * data pairs myinc with inclist, both built from RankBean.Inc.
	 */
	public RankBean.Data data;

	public class Data {
			public RankBean.Inc myinc;
			public ArrayList<RankBean.Inc> inclist;
			final RankBean outer;

			public Data(RankBean bean) {
				outer = bean;
			}
		}

	public class Inc {
			public String username;
			public String imgurl;
			public String rank;
			public String money;
			public String incrange;
			public String sex;
			public String uuid;
			final RankBean outer;

			/**
			 * Inc is inner to RankBean, so it needs an enclosing instance as well as the explicit
			 * argument, for example bean.new Inc(bean).
			 */
			public Inc(RankBean bean) {
				outer = bean;
			}
		}
}
