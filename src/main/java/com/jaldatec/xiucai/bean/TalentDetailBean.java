package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class TalentDetailBean implements Serializable {
	public String result;
	public String message;
	/**
	 * Null until assigned; check before reading profile fields.
	 */
	public TalentDetailBean$Data data;
	
}
