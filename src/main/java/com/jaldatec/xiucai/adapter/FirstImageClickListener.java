/*
 * Opens ShowImageViewPager on the first image of a feed. It passes the whole list, position 0,
 * type 1, and the first item's srcimgurl as "path".
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class FirstImageClickListener implements View.OnClickListener {

	final ArrayList imageList;
	final FindCircleAdapter adapter;

	FirstImageClickListener(FindCircleAdapter adapter, ArrayList imageList) {
		this.adapter = adapter;
		this.imageList = imageList;
	}

	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, ShowImageViewPager.class);
		intent.putExtra("imagelist", imageList);
		intent.putExtra("position", 0);
		intent.putExtra("type", 1);
		// An empty list throws IndexOutOfBoundsException here, and a first element that is not an
		// ImgList throws ClassCastException.
		intent.putExtra("path", ((ImgList) imageList.get(0)).srcimgurl);
		adapter.context.startActivity(intent);
	}

}
