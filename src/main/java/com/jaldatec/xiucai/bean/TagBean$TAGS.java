package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class TagBean$TAGS implements Serializable {
		public String tagid;
		final TagBean outer;
		public String tagname;
		public String tagtype;

		/**
		 * tagid is not set here and stays null until assigned.
		 */
		public TagBean$TAGS(TagBean bean, String tagname, String tagtype) {
			outer = bean;
			this.tagname = tagname;
			this.tagtype = tagtype;
		}
	}
