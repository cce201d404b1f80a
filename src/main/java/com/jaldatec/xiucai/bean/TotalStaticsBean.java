/*
 * Holds an envelope whose Data lists outs and ins as name-value string pairs, with totalin and
 * totalout as separate strings.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TotalStaticsBean {

	public String	result;
	public String	message;
	public Data	data;

	public class Data {

		public ArrayList<ItemList> outs;
		public ArrayList<ItemList> ins;
		public String				 totalin;
		public String				 totalout;

	}
	public class ItemList{

		public String				 value;
		public String				 name;
		
	}

}
