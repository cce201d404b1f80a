package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class StarBean$Data {
		/**
		 * Kept as a string; parse before comparing as a number.
		 */
		public String lastcount;
		public String lastid;
		public ArrayList<StarBean$Star> list;
		final StarBean outer;

		public StarBean$Data(StarBean bean) {
			outer = bean;
		}
	}
