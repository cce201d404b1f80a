/*
 * Serializable record of one image with its id, thumbnail and full paths, plus a selection flag
 * that starts false.
 */
package com.jaldatec.xiucai.bean;

import java.io.Serializable;

/**
 * 封装图片信息的实体类
 */
public class ImageItem implements Serializable {
	/**
	 * 图片的id
	 */
	public String imageId;

	public String thumbnailPath;

	public String imagePath;

	public boolean isSelected = false;

}
