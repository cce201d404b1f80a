/*
 * Holds an envelope whose data is directly a list of TshirtColor entries, each with an image url
 * and its own colour-tagged Imglist entries.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TeePhotosBean {

	public String		  result;
	public String		  message;
	public ArrayList<TshirtColor> data;

	public class TshirtColor {

		public String				imgurl;
		public ArrayList<Imglist> imglist;

		public class Imglist {

			public String imgurl;
			public String color;
		}

	}

}
