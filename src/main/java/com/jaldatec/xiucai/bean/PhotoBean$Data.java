package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class PhotoBean$Data {
		public ArrayList<ImgList> list;
		public String lastid;
		/**
		 * Set only by the constructor to the enclosing PhotoBean passed in.
		 */
		final PhotoBean outer;

		public PhotoBean$Data(PhotoBean bean) {
			outer = bean;
		}
	}
