package com.jaldatec.xiucai.bean;

/**
 * Same result, message and data layout as the other response wrappers. Nothing is set by default.
 */
public class FindCircleInfo {

	public String result;
	public String message;
	public FindCircleInfo$Data data;
}
