package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

/**
 * Three independent result lists; any may be null when not assigned.
 */
public class SearchBean$Data {
		public ArrayList<SearchBean$Data$SearchUser> userlist;
		public ArrayList<SearchBean$Data$SearchCircle> circlelist;
		public ArrayList<SearchBean$Data$SearchFeed> feedlist;

	}
