package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class RankBean$Data {
		/**
		 * Same type as the inclist entries, so both share one field set.
		 */
		public RankBean$Inc myinc;
		public ArrayList<RankBean$Inc> inclist;
		final RankBean outer;

		public RankBean$Data(RankBean bean) {
			outer = bean;
		}
	}
