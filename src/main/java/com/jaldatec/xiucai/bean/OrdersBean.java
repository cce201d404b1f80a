/*
 * Response model for the order list: data holds one Alipay block and a list of PaylistBean orders.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * 订单列表的数据模型
 */
public class OrdersBean
{
	public String message;
	public Data data;
	public String result;
	public class Data
	{
		public Alipay alipay;
		public ArrayList<PaylistBean> list;
	}
	/**
	 * Groups the notify URLs and payment account fields returned alongside the orders.
	 */
	public class Alipay
	{
		public String in_notify_url;
		public String privateKey;
		public String tip_notify_url;
		public String seller;
		public String partner;
	}
}
