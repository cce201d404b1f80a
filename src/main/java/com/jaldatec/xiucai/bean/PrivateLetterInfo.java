package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class PrivateLetterInfo {

	/**
	 * data is a list here, not a single object as in most wrappers.
	 */
	public ArrayList<PrivateLetterInfo$Data> data;
	public String result;
	public String message;
}
