package com.jaldatec.xiucai.bean;

public class RankBean {

	public String result;
	public String message;
	/**
	 * data pairs myinc with inclist, both built from RankBean$Inc.
	 */
	public RankBean$Data data;
}
