package com.jaldatec.xiucai.bean;

/**
 * Has no outer field, so it can be created without arguments.
 */
public class SearchBean$Data$SearchFeed$Img{
				public String thumbimgurl;
				public String srcimgurl;
				public String thumbwidth;
				public String thumbheight;
				public String oriimgurl;
			}
