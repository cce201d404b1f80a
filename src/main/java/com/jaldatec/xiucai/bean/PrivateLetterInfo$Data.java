package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class PrivateLetterInfo$Data {
		public ArrayList<FocusBean$Focus> list;
		public String lastid;
		public String desc;
		/**
		 * Fixed at construction to the PrivateLetterInfo given and cannot be reassigned.
		 */
		final PrivateLetterInfo outer;

		public PrivateLetterInfo$Data(PrivateLetterInfo info) {
			outer = info;
		}
	}
