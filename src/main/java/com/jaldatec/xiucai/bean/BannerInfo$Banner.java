package com.jaldatec.xiucai.bean;

/**
 * A banner of the square page (GuangchangBean$Data.bannerlist); nothing reads its fields yet.
 */
public class BannerInfo$Banner {
}
