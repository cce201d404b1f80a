package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TalentDetailBean$Data implements Serializable {
		public String uuid;
		public String username;
		public String age;
		public String sex;
		public String thumbimgurl;
		public String srcimgurl;
		public String backimgurl;
		public String desc;
		public String isattention;
		public String attecount;
		public String fanscount;
		public String feedcount;
		public String tipcount;
		public String signdays;
		public String skilltags;
		public String fee;
		public String city;
		public String province;
		public String distance;
		public String circlecount;
		/**
		 * Element types are shared with TalentDetailBean3$Data, so changes here affect both
		 * responses.
		 */
		public ArrayList<TalentDetailBean$Skilllist> skilllist;
		public ArrayList<TalentDetailBean$Feedlist> feedlist;
		public String lastid;
		final TalentDetailBean outer;

		public TalentDetailBean$Data(TalentDetailBean bean) {
			outer = bean;
		}

	}
