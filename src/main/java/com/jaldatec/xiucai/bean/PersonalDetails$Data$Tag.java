package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class PersonalDetails$Data$Tag  implements Serializable {
		public String tagid;
		public String tagname;
		public String praisecount;
		public String isprais;

		@Override
		public String toString() {
			// isprais is omitted, so tags differing only there print identically.
			return tagid + tagname + praisecount;

		}

	}
