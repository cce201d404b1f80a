package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.List;

public class TagBean$Data implements Serializable {
		/**
		 * Declared as List, not ArrayList, so any List implementation fits.
		 */
		public List<TagBean$TAGS> taglist;
		final TagBean outer;

		public TagBean$Data(TagBean bean) {
			outer = bean;
		}
	}
