package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class PersonalDetails$Data$Pubjob implements Serializable {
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

		@Override
		public String toString() {
			// Joins all eleven fields with no separator, so the output cannot be split back into
			// fields; null fields print "null".
			return jobid + jobname + address + company + workexp + payment
					+ jobtype + education + comment + skills +welfares;
		}

	}
