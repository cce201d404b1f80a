package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class PersonalDetails$Data$Praise implements Serializable {
		public String uuid;
		public String username;
		public String imgurl;
		public String buildtime;

		@Override
		public String toString() {
			// Same layout as Look: four fields joined with no separator.
			return uuid + username + imgurl + buildtime;
		}

	}
