/*
 * Models a tag-list response whose Data holds TAGS entries, each with tagid, tagname and tagtype
 * strings.
 */
package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.List;

public class TagBean implements Serializable {
	public String result;
	public String message;
	/**
	 * Serializable along with TagBean.Data and TagBean.TAGS, so the tag graph serializes.
	 */
	public TagBean.Data data;

	public class Data implements Serializable {
			public List<TagBean.TAGS> taglist;
			final TagBean outer;

			public Data(TagBean bean) {
				outer = bean;
			}
		}

	/**
	 * Unlike Data, TAGS is static, so it needs no enclosing instance and links to a TagBean only
	 * through outer; the constructor does not set tagid, which stays null until assigned.
	 */
	public static class TAGS implements Serializable {
			public String tagid;
			final TagBean outer;
			public String tagname;
			public String tagtype;

			public TAGS(TagBean bean, String tagname, String tagtype) {
				outer = bean;
				this.tagname = tagname;
				this.tagtype = tagtype;
			}
		}
}
