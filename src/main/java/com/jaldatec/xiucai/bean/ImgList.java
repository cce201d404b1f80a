/*
 * Serializable image record linked to a feed through feedid, holding three image URL strings and a
 * type.
 */
package com.jaldatec.xiucai.bean;

import java.io.Serializable;

public class ImgList implements Serializable{

	public String id;
	public String feedid;
	public String type;
	public String srcimgurl;// 单图：原封图
	public String thumbimgurl;// 单图：缩略图
	public String oriimgurl;// 头条：单图
	
	
}
