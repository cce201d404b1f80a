package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One comment under a post, product or task; tousername/touuid name the user it replies to.
 */
@SuppressWarnings("serial")
public class FeedDetailBean$Data$CommentList implements Serializable {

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
