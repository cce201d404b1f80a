/*
 * Models a skill-list response: Data holds a list of SkillList entries, each with skillid,
 * skillname, price, volume and favorablerate as strings.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;
import java.io.Serializable;

public class SaleSkillBean {
	public String result;
	public String message;
	public SaleSkillBean.Data data;

	public class Data {
			public ArrayList<SaleSkillBean.SkillList> list;
			final SaleSkillBean outer;

			public Data(SaleSkillBean bean) {
				outer = bean;
			}
		}

	public class SkillList implements Serializable {
			public String skillid;
			public String skillname;
			public String price;
			public String volume;
			public String favorablerate;
			/**
			 * Marked transient, so this back-reference is not written along with the skill's
			 * fields.
			 */
			transient final SaleSkillBean outer;

			public SkillList(SaleSkillBean bean) {
				outer = bean;
			}

			/**
			 * Produces a labeled form such as "SkillList [skillid=5, skillname=..., price=9.9,
			 * ...]", and a null field prints as null.
			 */
			@Override
			public String toString() {
				return "SkillList [skillid=" + skillid + ", skillname=" + skillname
						+ ", price=" + price + ", volume=" + volume
						+ ", favorablerate=" + favorablerate + "]";
			}

		}
}
