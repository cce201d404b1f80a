/*
 * Response model for the T-shirt list: message and result strings, plus data holding lastid and a
 * list of Feed items.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * 部落T恤列表的数据模型
 */

@SuppressWarnings("serial")
public class MoreTeeBean
{
	public String message;
	public Data data;
	public String result;
	public class Data
	{
		public String lastid;
		public ArrayList<Feed> list;
	}
}
