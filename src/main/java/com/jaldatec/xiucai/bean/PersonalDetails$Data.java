package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every list element type is Serializable too, which keeps the whole profile serializable along
 * with PersonalDetails.
 */
public class PersonalDetails$Data implements Serializable {
		public String uuid;
		public String username;
		public String imgurl;
		public String birthday;
		public String sex;
		public String userdesc;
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
		/**
		 * Each list stays null until assigned, so check before iterating.
		 */
		public ArrayList<PersonalDetails$Data$Tag> tags;
		public ArrayList<PersonalDetails$Data$Edurecord> edurecord;
		public ArrayList<PersonalDetails$Data$Workrecord> workrecord;
		public ArrayList<PersonalDetails$Data$Comment> comment;
		public ArrayList<PersonalDetails$Data$Pubjob> pubjob;
		public ArrayList<PersonalDetails$Data$Look> look;
		public ArrayList<PersonalDetails$Data$Praise> praise;
		public String isopen;
		public ArrayList<PersonalDetails$Data$Jobinit> jobinit;

	}
