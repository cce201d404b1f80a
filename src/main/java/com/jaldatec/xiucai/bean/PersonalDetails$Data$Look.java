package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class PersonalDetails$Data$Look implements Serializable {
		public String uuid;
		public String username;
		public String imgurl;
		public String buildtime;

		@Override
		public String toString() {
			// No separators between fields; a null field contributes the text "null".
			return uuid + username + imgurl + buildtime;
		}

	}
