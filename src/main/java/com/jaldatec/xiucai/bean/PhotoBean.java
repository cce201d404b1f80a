/*
 * Wraps a photo-list response: result and message strings plus Data holding a list of ImgList
 * entries and a lastid string.
 */
package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

public class PhotoBean {
	public String result;
	public String message;
	public PhotoBean.Data data;

	public class Data {
			public ArrayList<ImgList> list;
			public String lastid;
			final PhotoBean outer;

			public Data(PhotoBean bean) {
				outer = bean;
			}
		}
}
