/*
 * Models a comment-message response in which Data holds four last-id strings and a list of
 * MesCommentList entries. Each entry can nest a Feedmsg plus a list of ImgList records. The inner
 * types keep their MessageCommetsBean in owner.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class MessageCommetsBean {

	public String result;
	public String message;
	public MessageCommetsBean.Data data;

	public class Feedmsg {
		public String topicid;
		public String content;
		public String srcimgurl;
		public String thumbimgurl;
		final MessageCommetsBean owner;

		public Feedmsg(MessageCommetsBean bean) {
			owner = bean;
		}
	}

	public class MesCommentList {
		public String uuid;
		public String username;
		public String sex;
		public String gradelevel;
		public String imgurl;
		public String verified;
		public String feedid;
		public String shareflag;//分享标志
		public String content;//评论的内容
		public String buildtime;
		/**
		 * type holds the code as text, so compare it with strings such as "2", not with ints.
		 */
		public String type;//1文字，2语音，3视频，4图片，99头条
		public String posttitle;//头条标题
		public String snapshot;
		public ArrayList<ImgList> imglist;
		public String jumpurl;//头条链接
		/**
		 * feedmsg is a separate object that must be built from a MessageCommetsBean, as bean.new
		 * Feedmsg(bean); it is null until set.
		 */
		public MessageCommetsBean.Feedmsg feedmsg;
		public String fee;
		public String name;
		public String commentid;
		final MessageCommetsBean owner;

		public MesCommentList(MessageCommetsBean bean) {
			owner = bean;
		}
	}

	public class Data {

		public String lastid;
		public String sharelastid;
		public String signinlastid;
		public String xtlastid;
		public ArrayList<MessageCommetsBean.MesCommentList> list;
		final MessageCommetsBean owner;

		public Data(MessageCommetsBean bean) {
			owner = bean;
		}
	}
}
