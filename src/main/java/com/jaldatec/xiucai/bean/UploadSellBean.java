/*
 * Holds result, message and three image url strings returned in Data.
 */
package com.jaldatec.xiucai.bean;

public class UploadSellBean {

	public String	result;
	public String	message;
	public Data	data;

	public class Data {

		public String oriimgurl;
		public String srcimgurl;
		public String thumbimgurl;

	}

}
