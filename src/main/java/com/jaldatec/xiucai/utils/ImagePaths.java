/*
 * Maps a remote image URL to local file paths under the chat library's image directory, keeping
 * the text after the last slash as the file name.
 */
package com.jaldatec.xiucai.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

/**
 * 图片路径的相关处理方法
 */
public class ImagePaths {


	/**
	 * 提供图片路径名称，生成本地图片路径
	 */
	public static String getImagePath2(String thumbRemoteUrl) {
		// A URL with no slash gives lastIndexOf -1, so the whole string is used as the name.
		String imageName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + imageName;
		EMLog.d("msg", "image path:" + path);
		return path;

	}

	/**
	 * 提供图片路径名称，生成缩略图路径
	 */
	public static String getThumbImagePath(String thumbRemoteUrl) {
		String thumbImageName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
		// Prefixes th to the name, so a URL ending in /a.jpg maps to tha.jpg in the image
		// directory.
		String path = PathUtil.getInstance().getImagePath() + "/" + "th" + thumbImageName;
		EMLog.d("msg", "thum image path:" + path);
		return path;

	}
}
