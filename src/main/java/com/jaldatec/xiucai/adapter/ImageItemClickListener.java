package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;

/**
 * Opens the image pager at this position. The list passed still holds the "add" placeholder when
 * one was inserted.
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
		Intent localIntent = new Intent(adapter.context,
				ShowImageViewPager.class);
		localIntent.putExtra("imagelist", adapter.imageList);
		localIntent.putExtra("position", position);
		localIntent.putExtra("type", 20);
		adapter.context.startActivity(localIntent);
	}
}
