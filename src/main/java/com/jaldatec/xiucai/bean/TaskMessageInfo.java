/*
 * Models an envelope whose Data pairs a lastid string with a list of TaskMessage records. Each
 * record sets its own comment fields beside task-prefixed uuid, username, image url and image list
 * fields.
 */
package com.jaldatec.xiucai.bean;

import java.util.ArrayList;

public class TaskMessageInfo {

	public String	result;
	public String	message;
	public Data	data;

	public class Data {

		public ArrayList<TaskMessage> list;
		public String					lastid;

	}

	public class TaskMessage {

		public String				  username;
		public String				  commentid;
		public String				  uuid;
		public String				  cmtcontent;
		public String				  content;
		public String				  imgurl;
		public String				  gradelevel;
		public String				  verified;
		public String				  tousername;
		public String				  flag;
		public String				  touuid;
		public String				  sex;
		public String				  buildtime;
		public String				  taskid;
		/**
		 * There are two separate image lists: imglist for this entry, and taskimglist alongside
		 * the other task-prefixed fields.
		 */
		public ArrayList<ImgList>	  imglist;
		public String				  taskuuid;
		public String				  taskusername;
		public String				  taskimgurl;
		public ArrayList<ImgList>	  taskimglist;
	}
}
