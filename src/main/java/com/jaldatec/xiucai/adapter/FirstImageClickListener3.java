/*
 * Opens the full-screen image pager at the first image of a feed. It passes the whole list, start
 * index 0, type 1 and that image's full-size URL.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class FirstImageClickListener3 implements View.OnClickListener {
	final TopicFeedAdapter adapter;
	final ArrayList images;

	FirstImageClickListener3(TopicFeedAdapter adapter, ArrayList images) {
		this.adapter = adapter;
		this.images = images;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ShowImageViewPager.class);
		intent.putExtra("imagelist", images);
		intent.putExtra("position", 0);
		intent.putExtra("type", 1);
		// Needs at least one ImgList in the list; getView attaches this listener only when the
		// list is non-empty.
		intent.putExtra("path", ((ImgList) images.get(0)).srcimgurl);
		adapter.context.startActivity(intent);
	}
}
