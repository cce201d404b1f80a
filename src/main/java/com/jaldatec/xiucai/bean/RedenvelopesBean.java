package com.jaldatec.xiucai.bean;

public class RedenvelopesBean {

	public String message;
	public String result;
	/**
	 * Null until assigned; check before reading RedenvelopesBean$Data fields.
	 */
	public RedenvelopesBean$Data data;
}
