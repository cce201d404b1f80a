package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class LevelInfo$Data {

	/**
	 * Level and experience values, including expvaluepercent and needexpvalue, arrive as text and
	 * need parsing before use.
	 */
	public String uuid;
	public String username;
	public String imgurl;
	public String sex;
	public String verified;
	public String gradelevel;
	public String gradeleveldesc;
	public String nextgradelevel;
	public String expvaluepercent;
	public String needexpvalue;
	public ArrayList<LevelInfo$DayTask> list;
	final LevelInfo owner;

	public LevelInfo$Data(LevelInfo info) {
		owner = info;
	}
}
