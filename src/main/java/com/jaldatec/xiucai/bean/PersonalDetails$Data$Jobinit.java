package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class PersonalDetails$Data$Jobinit implements Serializable {
		public String jobid;
		public String jobs;
		public String address;
		public String jobtype;
		public String payment;
		public String welfares;
		@Override
		public String toString() {
			// Concatenates every field without separators, so adjacent values cannot be split
			// apart again.
			return jobid + jobs + address + jobtype + payment + welfares;
		}

	}
