/*
 * Opens ShowImageViewPager on the second image of a feed. It passes the whole list, position 1,
 * type 1, and the second item's srcimgurl as "path".
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class SecondImageClickListener implements View.OnClickListener {

	final ArrayList imageList;
	final FindCircleAdapter adapter;

	SecondImageClickListener(FindCircleAdapter adapter, ArrayList imageList) {
		this.adapter = adapter;
		this.imageList = imageList;
	}

	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, ShowImageViewPager.class);
		intent.putExtra("imagelist", imageList);
		intent.putExtra("position", 1);
		intent.putExtra("type", 1);
		// A list with fewer than two items throws IndexOutOfBoundsException here, and a
		// non-ImgList element throws ClassCastException.
		intent.putExtra("path", ((ImgList) imageList.get(1)).srcimgurl);
		adapter.context.startActivity(intent);
	}

}
