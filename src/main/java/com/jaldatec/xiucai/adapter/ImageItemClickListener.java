package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

/**
 * Opens the image pager at this position among the photos; the "add" placeholder is left out of
 * the list passed.
 */
class ImageItemClickListener implements View.OnClickListener {
	final ImageGridAdapter4 adapter;
	final int position;

	ImageItemClickListener(ImageGridAdapter4 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ShowImageViewPager.class);
		ArrayList<ImgList> photos = new ArrayList<ImgList>(adapter.imageList);
		if (!photos.isEmpty() && "add".equals(photos.get(0).id)) photos.remove(0);
		intent.putExtra("imagelist", photos);
		intent.putExtra("position", position);
		intent.putExtra("type", 20);
		adapter.context.startActivity(intent);
	}
}
