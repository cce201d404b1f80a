package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class MessageCommetsBean$Data {

	/**
	 * The four lastid Strings are kept separately beside the single list.
	 */
	public String lastid;
	public String sharelastid;
	public String signinlastid;
	public String xtlastid;
	public ArrayList<MessageCommetsBean$MesCommentList> list;
	final MessageCommetsBean owner;

	public MessageCommetsBean$Data(MessageCommetsBean bean) {
		owner = bean;
	}
}
