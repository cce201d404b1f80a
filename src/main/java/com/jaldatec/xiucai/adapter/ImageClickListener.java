/*
 * Opens ShowImageViewPager over a comment's whole image list, starting at the thumbnail that was
 * tapped.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {

	final ArrayList imageList;
	final CommentAdapter adapter;

	ImageClickListener(CommentAdapter adapter, ArrayList imageList) {
		this.adapter = adapter;
		this.imageList = imageList;
	}

	public void onClick(View v) {
		// The index tag set in CommentAdapter.getView; a view without an Integer tag throws here.
		int position = (Integer) v.getTag();

		Intent intent = new Intent(adapter.activity,
				ShowImageViewPager.class);
		intent.putExtra("imagelist", imageList);
		intent.putExtra("position", position);
		adapter.activity.startActivity(intent);
	}
}
