package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TagInfo {

	public String result;
	public String message;
	/**
	 * data is a list of typed groups, each with its own tags.
	 */
	public ArrayList<TagInfo$Data> data;
}
