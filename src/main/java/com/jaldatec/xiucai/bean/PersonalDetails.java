/*
 * Holds a parsed personal-profile response: message and result strings plus a Data object with the
 * user's profile values as strings and lists of nested records named tags, edurecord, workrecord,
 * comment, pubjob, look, praise and jobinit. Data and every record type are non-static inner
 * classes that implement Serializable, so each instance keeps a reference to its enclosing object
 * and is serialized together with it. Each record's toString joins its fields with no separator,
 * and a null field appears as the text null.
 */
package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人信息
 * 
 */
public class PersonalDetails implements Serializable{

	/**
	 * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	public String message;
	public String result;
	public PersonalDetails.Data data;

	/**
	 * As a non-static inner class, Data can only be created through a PersonalDetails instance,
	 * for example details.new Data().
	 */
	public class Data implements Serializable {
			public String uuid;
			public String username;
			public String imgurl;
			public String birthday;
			public String sex;
			public String userdesc;
			/**
			 * Counts and scores such as praisecount, kopvalue, integral and workyears are strings
			 * here, so callers must parse them before doing arithmetic.
			 */
			public String praisecount;
			public String tel;
			public String hadpraise;
			public String kopvalue;
			public String city;
			public String job;
			public String degree;
			public String workyears;
			public String integral;
			public String bindwx;
			public String bindqq;
			public String bindwb;
			public ArrayList<PersonalDetails.Data.Tag> tags;
			public ArrayList<PersonalDetails.Data.Edurecord> edurecord;
			public ArrayList<PersonalDetails.Data.Workrecord> workrecord;
			public ArrayList<PersonalDetails.Data.Comment> comment;
			public ArrayList<PersonalDetails.Data.Pubjob> pubjob;
			public ArrayList<PersonalDetails.Data.Look> look;
			public ArrayList<PersonalDetails.Data.Praise> praise;
			public String isopen;
			public ArrayList<PersonalDetails.Data.Jobinit> jobinit;

		public class Look implements Serializable {
				public String uuid;
				public String username;
				public String imgurl;
				public String buildtime;

				/**
				 * Fields are joined with no delimiter, so uuid "12" and username "ab" run together
				 * as "12ab", and field boundaries cannot be recovered from the result.
				 */
				@Override
				public String toString() {
					return uuid + username + imgurl + buildtime;
				}

			}

		public class Workrecord  implements Serializable {
				public String wrid;
				public String begindate;
				public String enddate;
				public String company;
				public String job;

				@Override
				public String toString() {
					return wrid + begindate + enddate + company + job;
				}

			}

		public class Comment implements Serializable {
				public String uuid;
				public String cmtid;
				public String comment;
				public String cmtime;
				public String cmtname;
				public String imgurl;
				public String isstranger;
				/**
				 * isstranger is left out, so two comments that differ only in that field print the
				 * same text.
				 */
				@Override
				public String toString() {
					return uuid + cmtid + comment + cmtime + cmtname + imgurl;

				}

			}

		public class Pubjob implements Serializable {
				public String jobid;
				public String jobname;
				public String address;
				public String company;
				public String workexp;
				public String payment;
				public String jobtype;
				public String education;
				public String comment;
				public String skills;
				public String welfares;

				/**
				 * Joins all eleven fields in declaration order without separators.
				 */
				@Override
				public String toString() {
					return jobid + jobname + address + company + workexp + payment
							+ jobtype + education + comment + skills +welfares;
				}

			}

		public class Praise implements Serializable {
				public String uuid;
				public String username;
				public String imgurl;
				public String buildtime;

				@Override
				public String toString() {
					return uuid + username + imgurl + buildtime;
				}

			}

		public class Edurecord implements Serializable {
				public String eduid;
				public String begindate;
				public String enddate;
				public String school;
				public String major;
				public String degree;
				public String description;

				@Override
				public String toString() {
					return eduid + begindate + enddate + school + major + degree
							+ description;
				}

			}

		public class Jobinit implements Serializable {
				public String jobid;
				public String jobs;
				public String address;
				public String jobtype;
				public String payment;
				public String welfares;
				@Override
				public String toString() {
					return jobid + jobs + address + jobtype + payment + welfares;
				}

			}

		public class Tag  implements Serializable {
				public String tagid;
				public String tagname;
				public String praisecount;
				public String isprais;

				/**
				 * isprais is not included; tagid "7", tagname "sales" and praisecount "3" give
				 * "7sales3".
				 */
				@Override
				public String toString() {
					return tagid + tagname + praisecount;

				}

			}
	}
}
