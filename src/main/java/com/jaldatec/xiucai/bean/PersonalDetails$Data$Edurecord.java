package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class PersonalDetails$Data$Edurecord implements Serializable {
		public String eduid;
		public String begindate;
		public String enddate;
		public String school;
		public String major;
		public String degree;
		public String description;

		@Override
		public String toString() {
			// Joins all seven fields with no separator; a null field prints as "null".
			return eduid + begindate + enddate + school + major + degree
					+ description;
		}

	}
