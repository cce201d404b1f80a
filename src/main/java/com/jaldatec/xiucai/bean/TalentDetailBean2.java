/*
 * Models a single-profile response whose Data holds identity, image, count, grade, authentication
 * and location values as strings, together with separate feedlastid, xtlastid, tasklastid and
 * lastid values.
 */
package com.jaldatec.xiucai.bean;
import java.io.Serializable;

public class TalentDetailBean2 {
	public String message;
	public String result;
	public TalentDetailBean2.Data data;

	/**
	 * Flat profile with no lists, unlike TalentDetailBean.Data, which carries skill and feed lists.
	 */
	public class Data implements Serializable {
			public String uuid;
			public String username;
			public String birthday;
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
			public String tags;
			public String fee;
			public String city;
			public String province;
			public String distance;
			public String circlecount;
			/**
			 * authflag, authname and verified are plain strings; nothing here ties them together
			 * or checks their values.
			 */
			public String authflag;
			public String money;
			public String authname;
			public String skilltags;
			public String newfanscount;
			public String gradelevel;
			public String gradeleveldesc;
			public String talentcount;
			/**
			 * The four last-id fields are independent strings, and TalentDetailBean3.Data also
			 * carries feedlastid, xtlastid and tasklastid.
			 */
			public String feedlastid;
			public String xtlastid;
			public String tasklastid;
			public String lastid;
			public String verified;
			final TalentDetailBean2 outer;

			public Data(TalentDetailBean2 bean) {
				outer = bean;
			}

		}
}
