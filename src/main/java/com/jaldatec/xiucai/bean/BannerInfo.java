package com.jaldatec.xiucai.bean;

public class BannerInfo {

	/**
	 * A banner of the square page (GuangchangBean.Data.bannerlist); nothing reads its fields yet.
	 */
	public class Banner {
	}
}
