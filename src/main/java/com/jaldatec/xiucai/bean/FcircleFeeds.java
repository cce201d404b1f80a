package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * A page of feeds: the lists of quality, topic, skill and circle-task feeds share it.
 */
public class FcircleFeeds {

	public Data data;

	public class Data {

		public ArrayList<Feed> list;
		public String lastid;
		public String attelastid;
		public String toplastid;
		public String ext1;
		public String ext2;
		public Topicinfo topicinfo;
	}

	public class Topicinfo {

		public String count;
		public String topicname;
	}
}
