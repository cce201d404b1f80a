/*
 * Holds a level response in which Data carries user details, grade fields and a list of DayTask
 * key and value pairs.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class LevelInfo {

	public String result;
	public String message;
	public LevelInfo.Data data;

	public class DayTask {
		public String key;
		public String value;
		final LevelInfo owner;

		public DayTask(LevelInfo info) {
			owner = info;
		}
	}

	public class Data {

		public String uuid;
		public String username;
		public String imgurl;
		public String sex;
		public String verified;
		public String gradelevel;
		public String gradeleveldesc;
		public String nextgradelevel;
		/**
		 * expvaluepercent and needexpvalue are Strings, so any progress arithmetic must parse them
		 * first and handle null.
		 */
		public String expvaluepercent;
		public String needexpvalue;
		public ArrayList<LevelInfo.DayTask> list;
		final LevelInfo owner;

		public Data(LevelInfo info) {
			owner = info;
		}
	}
}
