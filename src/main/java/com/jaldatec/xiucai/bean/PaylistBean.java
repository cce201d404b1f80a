/*
 * Flat model for a single order row. It holds the feed, tip, order and skill ids, the state, the
 * price, count and totalfee, the recipient's name, address and tel, and the buyer's profile
 * fields. All values are strings, so numeric fields must be parsed before any arithmetic.
 */
package com.jaldatec.xiucai.bean;

/**
 * 订单列表中单个订单的数据模型
 */

public class PaylistBean
{
    public String feedid;
    public String tipid;
    public String orderid;
    public String skillname;
    public String skillid;
    public String state;
    public String buildtime;
    public String recvname;
    public String imgurl;
    public String feedimg;
    public String address;
    public String tel;
    public String count;
    public String totalfee;
    public String tip_notify_url;
    public String feedcontent;
    public String btype;
    public String price;
    public String subject;
    public String username;
    public String sex;
    public String uuid;
    public String size;
}
