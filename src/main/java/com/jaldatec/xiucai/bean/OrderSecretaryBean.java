/*
 * Flat model for one order-secretary entry. It holds the ids of the feed, order, tip and skill,
 * the state, the amounts, the counterpart user's profile fields and the delivery fields. Every
 * value, including prices and counts, is stored as a string.
 */
package com.jaldatec.xiucai.bean;

/**
 * 订单小秘书对应的数据模型
 */

public class OrderSecretaryBean {
	public String feedid;
	public String orderid;
	public String tipid;
	public String state;
	public String content;
	public String desc;
	public String price;
	public String buildtime;
	public String count;
	public String skillid;
	public String skillname;
	public String imgurl;
	public String totalfee;
	public String feedimgurl;
	public String verified;
	public String tip_notify_url;
	public String in_notify_url;
	public String uuid;
	public String sex;
	public String gradelevel;
	public String username;
	public String flag;
	public String address;
	public String tel;
	public String recvname;
}
