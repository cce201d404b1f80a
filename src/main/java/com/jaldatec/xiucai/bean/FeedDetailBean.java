package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Detail of a post, a product design or a bounty task, and the comment and evaluation pages that
 * follow it. Each screen reads its own part of data; the task detail answers with errno, not result.
 */
@SuppressWarnings("serial")
public class FeedDetailBean implements Serializable {

	public String result;
	public String errno;
	public Data data;

	public class Data implements Serializable {

		public String feedid;
		public String type;
		public String status;
		public String uuid;
		public String touuid;
		public String username;
		public String imgurl;
		public String sex;
		public String verified;
		public String level;
		public String gradelevel;
		public String name;
		public String subject;
		public String feedtitle;
		public String feedcontent;
		public ArrayList<ImgList> imglist;
		public String snapshot;
		public String videourl;
		public String voiceurl;
		public String voicelen;
		public String addtime;
		public String buildtime;
		public String endtime;
		public String expireflag;
		public String city;
		public String distance;
		public String circleid;
		public String circlename;
		public String topicid;
		public String skillid;
		public String price;
		public String units;
		public String unittype;
		public String volume;
		public String favorablerate;
		public String tipfee;
		public String tipcount;
		public String usertipcount;
		public String sharecnt;
		public String sharecount;
		public String cmtcount;
		public String lastid;
		public ArrayList<PraiseList> tiplist;
		public ArrayList<FeedDetailBean.Data.CommentList> cmtlist;
		public LinkedList<FeedDetailBean.Data.CommentList> commentlist;
		public ArrayList<Evaluatetlist> evaluatelist;
		public String evaluatnum;

		// 商品 (T恤 etc.) detail
		public String headurl;
		public String peoplenum;
		public String sharenum;
		public XiuteeInfo xiutee_info;
		public ArrayList<FeedDetailBean.Data.CommentList> comment_list;

		// 悬赏 detail
		public String taskid;
		public String title;
		public String content;
		public String description;
		public String createtime;
		public String reposttime;
		public String applycount;
		public String commentcount;
		public String usertruename;
		public String headimgurl;
		public String from;
		public String taskstate;
		public String checkphoto;
		public String peoplecount;
		public String page;
		public ArrayList<PraiseList> tiprecordlist;

		/**
		 * One user who tipped (打赏) the post, product or task.
		 */
		public class PraiseList implements Serializable {

			public String uuid;
			public String touuid;
			public String username;
			public String imgurl;
		}

		public class XiuteeInfo implements Serializable {

			public String subject;
			public String expectationprice;
			public long extime;
			public int state;
			public Topy topy;
		}

		public class Topy implements Serializable {

			public String desc;
			public String tip;
			public String brand;
		}

		/**
		 * An order evaluation: evaluate "0" to "3" is 差, 中, 好 or 赏.
		 */
		public class Evaluatetlist implements Serializable {

			public String uuid;
			public String touuid;
			public String username;
			public String imgurl;
			public String sex;
			public String verified;
			public String evaluate;
			public String content;
			public ArrayList<ImgList> imglist;
			public String buildtime;
		}

		/**
		 * One comment under a post, product or task; tousername/touuid name the user it replies to.
		 */
		@SuppressWarnings("serial")
		public class CommentList implements Serializable {

			public String id;
			public String uuid;
			public String username;
			public String imgurl;
			public String sex;
			public String verified;
			public String gradelevel;
			public String touuid;
			public String tousername;
			public String content;
			public ArrayList<ImgList> imglist;
			public String voiceurl;
			public String voicelen;
			public String acc;
			public String cmtcount;
			public String buildtime;
			public long datetime;
			public String xtfeedid;
		}
	}
}
