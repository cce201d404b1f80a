/*
 * Models a star-list response: Data carries lastcount, lastid and a list of Star entries with
 * username, imgurl, sex, uuid, gradelevel, tipfee and tipcount strings.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class StarBean {
	public String message;
	public String result;
	public StarBean.Data data;

	public class Data {
			public String lastcount;
			public String lastid;
			public ArrayList<StarBean.Star> list;
			final StarBean outer;

			public Data(StarBean bean) {
				outer = bean;
			}
		}

	public class Star {
			public String username;
			public String imgurl;
			public String sex;
			public String uuid;
			public String gradelevel;
			public String tipfee;
			public String tipcount;
			final StarBean outer;

			/**
			 * Needs an enclosing StarBean as well as the argument, for example bean.new
			 * Star(bean).
			 */
			public Star(StarBean bean) {
				outer = bean;
			}

		}
}
