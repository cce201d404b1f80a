/*
 * Opens ShowImageViewPager on a thumbnail tap, sending the whole image list and the tapped index
 * read from the view's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.ShowImageViewPager;

import java.util.ArrayList;

class ImageClickListener5 implements View.OnClickListener {
	final ArrayList images;
	final CommentListAdapter adapter;

	 ImageClickListener5(CommentListAdapter commentListAdapter, ArrayList arraylist) {
		adapter = commentListAdapter;
		images = arraylist;
	}

	public void onClick(View view) {
		// The tag must hold the Integer set by getView; a missing tag fails when unboxed.
		int position = (Integer) view.getTag(R.id.item_reply_imgs);
		Intent intent = new Intent(adapter.activity, ShowImageViewPager.class);
		// A raw ArrayList goes through the Serializable overload of putExtra.
		intent.putExtra("imagelist", images);
		intent.putExtra("position", position);
		intent.putExtra("type", 2);
		adapter.activity.startActivity(intent);
	}
}
