/*
 * Models a response that returns skill and feed lists using TalentDetailBean's element types,
 * along with feedcount and three last-id strings.
 */
package com.jaldatec.xiucai.bean;
import java.io.Serializable;
import java.util.ArrayList;

public class TalentDetailBean3 {

	public String result;
	public String message;
	public TalentDetailBean3.Data data;

	public class Data  implements Serializable{
			public String feedcount;
			public ArrayList<TalentDetailBean.Skilllist> skilllist;
			/**
			 * list and feedlist share the element type TalentDetailBean.Feedlist but are separate
			 * fields, so each is read on its own.
			 */
			public ArrayList<TalentDetailBean.Feedlist> list;
			public ArrayList<TalentDetailBean.Feedlist> feedlist;
			public String feedlastid;
			public String xtlastid;
			public String tasklastid;
			final TalentDetailBean3 outer;

			public Data(TalentDetailBean3 bean) {
				outer = bean;
			}

		}
}
