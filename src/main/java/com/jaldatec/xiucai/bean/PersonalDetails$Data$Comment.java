package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class PersonalDetails$Data$Comment implements Serializable {
		public String uuid;
		public String cmtid;
		public String comment;
		public String cmtime;
		public String cmtname;
		public String imgurl;
		public String isstranger;
		@Override
		public String toString() {
			// Fields are joined with no separator; isstranger is left out, and nulls print "null".
			return uuid + cmtid + comment + cmtime + cmtname + imgurl;
			
		}

	}
