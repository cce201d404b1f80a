/*
 * Serializable folder record holding two names, a LinkedList of ImageItem entries and a count that
 * nothing here ties to the list size.
 */
package com.jaldatec.xiucai.bean;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 封装图片的文件夹bean
 */
public class ImageBucket implements Serializable {

	public int count = 0;
	public String bucketName;
	public String mName;

	public LinkedList<com.jaldatec.xiucai.bean.ImageItem> imageList;

}
