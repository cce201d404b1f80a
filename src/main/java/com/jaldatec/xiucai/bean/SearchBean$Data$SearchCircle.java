package com.jaldatec.xiucai.bean;

public class SearchBean$Data$SearchCircle {
			public String circleid;
			public String circlename;
			public String username;
			public String uuid;
			public String imgurl;
			public String circleimgurl;
			public String fee;
			public String circledesc;
			public String tags;
			public String isattention;
			/**
			 * Points to SearchBean$Data, not the top-level SearchBean, so construction needs a
			 * Data instance.
			 */
			final SearchBean$Data outer;

			public SearchBean$Data$SearchCircle(SearchBean$Data data) {
				outer = data;
			}
		}
