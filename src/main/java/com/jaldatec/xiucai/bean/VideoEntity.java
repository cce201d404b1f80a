package com.jaldatec.xiucai.bean;

/**
 * 功能简述：视频的实体类
 */
public class VideoEntity {

	public String filePath;// 文件路径
	public String title;// 标题
	public int	 duration;// 时长
	/**
	 * As an int, size tops out at 2147483647 in whatever unit it holds.
	 */
	public int	 size;// 大小
	public int	 ID;// ID

}
