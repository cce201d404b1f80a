/*
 * Response model whose data is a list of TB groups, each holding a type string, a desc and its own
 * list of Feed items.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * 按类型分组的T恤列表的数据模型
 */

@SuppressWarnings("serial")
public class NewTeeBean {
	public String message;
	public ArrayList<TB> data;
	public String result;
	public class TB{
      public String  type;
      public String desc;
      public ArrayList<Feed> list;
	}

}
