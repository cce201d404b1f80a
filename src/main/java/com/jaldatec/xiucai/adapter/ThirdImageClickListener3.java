/*
 * Opens the full-screen image pager at the third image (index 2). It passes the whole list, plus
 * that image's srcimgurl as "path". The list must hold at least three ImgList items, or get(2)
 * throws.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class ThirdImageClickListener3 implements View.OnClickListener {

	final ArrayList imageList;
	final FindCircleAdapter adapter;

	ThirdImageClickListener3(FindCircleAdapter adapter, ArrayList imageList) {
		this.adapter = adapter;
		this.imageList = imageList;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ShowImageViewPager.class);
		intent.putExtra("imagelist", imageList);
		intent.putExtra("position", 2);
		intent.putExtra("type", 1);
		intent.putExtra("path", ((ImgList) imageList.get(2)).srcimgurl);
		adapter.context.startActivity(intent);
	}
}
