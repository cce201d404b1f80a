package com.jaldatec.xiucai.bean;

public class RankBean$Inc {
		public String username;
		public String imgurl;
		public String rank;
		public String money;
		public String incrange;
		public String sex;
		public String uuid;
		/**
		 * Final, so every Inc must be built with its owning RankBean.
		 */
		final RankBean outer;

		public RankBean$Inc(RankBean bean) {
			outer = bean;
		}
	}
