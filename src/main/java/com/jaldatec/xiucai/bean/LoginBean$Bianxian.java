package com.jaldatec.xiucai.bean;

public class LoginBean$Bianxian {
	/**
	 * Prices and units are Strings, so parse them before comparing costprice with backprice.
	 */
	public String units;
	public String costprice;
	public String backprice;
	public String type;
	public String name;
	final LoginBean owner;

	public LoginBean$Bianxian(LoginBean bean) {
		owner = bean;
	}
}
