package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class SaleSkillBean$SkillList implements Serializable {
		public String skillid;
		public String skillname;
		public String price;
		public String volume;
		public String favorablerate;
		transient final SaleSkillBean outer;

		public SaleSkillBean$SkillList(SaleSkillBean bean) {
			outer = bean;
		}

		/**
		 * Labels each field by name, unlike the bare concatenation in the PersonalDetails types;
		 * nulls print "null".
		 */
		@Override
		public String toString() {
			return "SkillList [skillid=" + skillid + ", skillname=" + skillname
					+ ", price=" + price + ", volume=" + volume
					+ ", favorablerate=" + favorablerate + "]";
		}

	}
