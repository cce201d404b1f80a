package com.jaldatec.xiucai.bean;

public class MessageCommetsBean$Feedmsg {
	public String topicid;
	public String content;
	public String srcimgurl;
	public String thumbimgurl;
	final MessageCommetsBean owner;

	/**
	 * owner is final and set only in this constructor.
	 */
	public MessageCommetsBean$Feedmsg(MessageCommetsBean bean) {
		owner = bean;
	}
}
