/*
 * Models a talent profile response: Data holds the profile's values as strings plus skilllist,
 * feedlist and a lastid string. Feedlist and Skilllist are members of TalentDetailBean itself, not
 * of Data, and TalentDetailBean3 refers to them by those names. Every nested type is a non-static
 * inner class whose constructor takes a TalentDetailBean, so each needs an enclosing instance too,
 * for example bean.new Feedlist(bean).
 */
package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TalentDetailBean implements Serializable {
	public String result;
	public String message;
	public TalentDetailBean.Data data;

	public class Data implements Serializable {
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
			 * Element types are shared with TalentDetailBean3.Data, so changes here affect both
			 * responses.
			 */
			public ArrayList<TalentDetailBean.Skilllist> skilllist;
			public ArrayList<TalentDetailBean.Feedlist> feedlist;
			public String lastid;
			final TalentDetailBean outer;

			public Data(TalentDetailBean bean) {
				outer = bean;
			}

		}

	public class Feedlist implements java.io.Serializable {
			public String feedid;
			public String uuid;
			public String type;
			public String name;
			public String feedcontent;
			/**
			 * Feed images use ImgList, the same element type as
			 * SearchFeedBean.Data.FeedBean.imglist and PhotoBean.Data.list.
			 */
			public ArrayList<ImgList> imglist;
			public String snapshot;
			public String videourl;
			/**
			 * Among the feed types in these beans, voiceurl and voicelen appear only here.
			 */
			public String voiceurl;
			public String voicelen;
			public String price;
			public String volume;
			public String videostate;
			public String jumpurl;
			public String buildtime;
			public String bucket;
			public String key;
			public String expiretime;
			final TalentDetailBean outer;

			public Feedlist(TalentDetailBean bean) {
				outer = bean;
			}
		}

	/**
	 * Also used by TalentDetailBean3.Data; construction needs an enclosing TalentDetailBean.
	 */
	public class Skilllist implements java.io.Serializable {
			/**
			 * Beyond the five fields it shares with SaleSkillBean.SkillList, this type adds desc,
			 * unit, feedid, backimgurl, buildtime and servicescope.
			 */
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

			public Skilllist(TalentDetailBean bean) {
				outer = bean;
			}

		}
}
