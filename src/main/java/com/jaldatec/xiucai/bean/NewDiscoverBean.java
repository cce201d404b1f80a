/*
 * Response model for the discover screen. data carries lastid, the mycomlist pair of attlist and
 * createlist, a plain list of circles, and recomlist groups, each with its own circle list.
 * NewCircleInfo is reused by MyCommunityInfo.
 */
package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class NewDiscoverBean implements Serializable
{
	public String message;
	public Data data;
	public String result;
	public class Data
	{
		public String lastid;
		public MyComList mycomlist;
		public ArrayList<NewCircleInfo> list;
		public ArrayList<Recom> recomlist;
	}
	public class MyComList
	{
		public ArrayList<NewCircleInfo> attlist;
		public ArrayList<NewCircleInfo> createlist;
	}
	/**
	 * This is a non-static inner class, so serializing an instance also writes the enclosing
	 * NewDiscoverBean it belongs to.
	 */
	public class NewCircleInfo implements Serializable
	{
		public String sortid;
		public String circleid;
		public String circlename;
		public String circledesc;
		public String circleimgurl;
		public String isattention;
		public String buildtime;
	}
	public class Recom
	{
		public String sortid;
		public String communityname;
		public String desc;
		public String id;
		public String imgurl;
		public String lastid;
		public String recommendtime;
		public ArrayList<NewCircleInfo> list;
	}
}
