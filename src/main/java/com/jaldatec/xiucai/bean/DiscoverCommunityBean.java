package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Circles for the Discover tabs: the ones I joined and groups of recommended ones.
 */
public class DiscoverCommunityBean {

	public Data data;

	public class Data {

		public MyComList mycomlist;
		public ArrayList<Recom> recomlist;
	}

	public class MyComList {

		public ArrayList<Circleinfos> attlist;
	}

	public class Recom {

		public ArrayList<Circleinfos> list;
	}

	@SuppressWarnings("serial")
	public class Circleinfos implements Serializable {

		public String circleid;
		public String circlename;
	}
}
