package com.jaldatec.xiucai.bean;

public class GetRechargeidBean$Data {
	public String rechargeid;
	public String recharge_notify_url;
	public String privateKey;
	final GetRechargeidBean owner;

	/**
	 * The only constructor takes the owning GetRechargeidBean, and owner is final.
	 */
	public GetRechargeidBean$Data(GetRechargeidBean bean) {
		owner = bean;
	}
}
