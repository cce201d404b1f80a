package com.jaldatec.xiucai.bean;

/**
 * Reply to creating an order: the new order id and the Alipay notify URLs for it.
 */
public class CreateOrderBean {

	public String result;
	public String message;
	public Data data;

	public class Data {

		public String orderid;
		public String in_notify_url;
		public String tip_notify_url;
	}
}
