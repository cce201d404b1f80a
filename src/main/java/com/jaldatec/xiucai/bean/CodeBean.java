package com.jaldatec.xiucai.bean;

/**
 * Plain reply: result "0" means done; data carries a verification code or a follow state.
 */
public class CodeBean {

	public String result;
	public String message;
	public Data data;

	public class Data {

		public String code;
		public String isattention;
	}
}
