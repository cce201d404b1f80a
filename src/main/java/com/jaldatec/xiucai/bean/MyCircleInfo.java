/*
 * Response model for the circle list: data holds lastid and a list of Circle entries. All Circle
 * fields, including num and isattention, are strings that callers must parse.
 */
package com.jaldatec.xiucai.bean;

import android.widget.TextView;

import java.util.ArrayList;

/**
 * 圈子列表的数据模型
 */

public class MyCircleInfo {

	public String message;
	public Data data;
	public String result;
	public class Data
	{
		public String lastid;
		public ArrayList<Circle> list;
	}

	public class Circle
	{
		public String circleid;
		public String circlename;
		public String circledesc;
		public String circleimgurl;
		public String isattention;
		public String num;
	}

	/**
	 * Holds one TextView reference; it is package-private and not used by the other code here.
	 */
	class ViewHolder{
		TextView tv_name;

	}
	
	
}
