package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class TagBean implements Serializable {
	public String result;
	public String message;
	/**
	 * Serializable along with TagBean$Data and TagBean$TAGS, so the tag graph serializes.
	 */
	public TagBean$Data data;

}
