package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class SearchFeedBean$Data {
		/**
		 * Holds only a feed list; no paging id is kept here.
		 */
		public ArrayList<SearchFeedBean$Data$FeedBean> feedlist;

	}
