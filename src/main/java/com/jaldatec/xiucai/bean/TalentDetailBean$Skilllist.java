package com.jaldatec.xiucai.bean;

/**
 * Also used by TalentDetailBean3$Data; construction needs an enclosing TalentDetailBean.
 */
public class TalentDetailBean$Skilllist implements java.io.Serializable {
		public String skillid;
		public String skillname;
		public String desc;
		public String price;
		public String volume;
		public String unit;
		public String favorablerate;
		public String feedid;
		public String backimgurl;
		public String buildtime;
		public String servicescope;
		final TalentDetailBean outer;

		public TalentDetailBean$Skilllist(TalentDetailBean bean) {
			outer = bean;
		}

	}
