package com.jaldatec.xiucai.bean;

public class LevelInfo$DayTask {
	public String key;
	public String value;
	final LevelInfo owner;

	/**
	 * owner is final and fixed to the given LevelInfo.
	 */
	public LevelInfo$DayTask(LevelInfo info) {
		owner = info;
	}
}
