/*
 * Carries result, message and a Data object with rechargeid, recharge_notify_url and privateKey
 * strings, all null until assigned.
 */
package com.jaldatec.xiucai.bean;

public class GetRechargeidBean {

	public GetRechargeidBean.Data data;
	public String result;
	public String message;

	public class Data {
		public String rechargeid;
		public String recharge_notify_url;
		public String privateKey;
		final GetRechargeidBean owner;

		public Data(GetRechargeidBean bean) {
			owner = bean;
		}
	}
}
