package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class PersonalDetails$Data$Workrecord  implements Serializable {
		public String wrid;
		public String begindate;
		public String enddate;
		public String company;
		public String job;

		@Override
		public String toString() {
			// Five fields joined directly; a null field prints as "null".
			return wrid + begindate + enddate + company + job;
		}

	}
