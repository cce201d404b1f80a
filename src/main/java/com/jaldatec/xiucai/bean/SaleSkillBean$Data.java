package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class SaleSkillBean$Data {
		public ArrayList<SaleSkillBean$SkillList> list;
		/**
		 * Final; the constructor requires the owning SaleSkillBean.
		 */
		final SaleSkillBean outer;

		public SaleSkillBean$Data(SaleSkillBean bean) {
			outer = bean;
		}
	}
