/*
 * Response model with two lists of NewDiscoverBean.NewCircleInfo, attlist and createlist, under
 * data.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * 我关注和创建的社区的数据模型
 */
public class MyCommunityInfo {
	public String message;
	public String result;
	public Data data;
	public class Data{
		public ArrayList<NewDiscoverBean.NewCircleInfo> attlist;
		public ArrayList<NewDiscoverBean.NewCircleInfo> createlist;
	}
}
