/*
 * One grid row of up to three images. second and third are null when the list ends mid-row, and
 * getView hides those cells.
 */
package com.jaldatec.xiucai.adapter;

import com.jaldatec.xiucai.bean.ImgList;

class ImageRow {
	final ImageGridAdapter4 adapter;
	public ImgList first;
	public ImgList second;
	public ImgList third;

	public ImageRow(ImageGridAdapter4 adapter, ImgList one, ImgList two,
			ImgList three) {
		this.adapter = adapter;
		this.first = one;
		this.second = two;
		this.third = three;
	}
}
