package com.jaldatec.xiucai.bean;

/**
 * Both sortid and buildtime arrive as Strings.
 */
public class GuangchangBean$Daren {
	public String id;
	public String uuid;
	public String username;
	public String imgurl;
	public String sex;
	public String verified;
	public String userdesc;
	public String sortid;
	public String isattention;
	public String buildtime;
	final GuangchangBean owner;

	public GuangchangBean$Daren(GuangchangBean bean) {
		owner = bean;
	}
}
