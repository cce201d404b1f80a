/*
 * Opens ShowImageViewPager for a tapped thumbnail. It sends the whole image list, the tapped
 * position, type 0, and the activity's feedid and feedContent.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class FeedDetailThumbnailClickListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final ArrayList imglist;

	FeedDetailThumbnailClickListener(FeedDetailAcitivity activity,
			ArrayList imglist) {
		this.activity = activity;
		this.imglist = imglist;
	}

	public void onClick(View view) {
		// The index comes from the tag stored under R.id.linear_photo. It must lie inside imglist,
		// because get(i) below uses it too.
		int i = ((Integer) view.getTag(R.id.linear_photo)).intValue();
		Intent intent = new Intent(this.activity, ShowImageViewPager.class);
		intent.putExtra("imagelist", imglist);
		intent.putExtra("position", i);
		intent.putExtra("type", 0);
		intent.putExtra("feedid", this.activity.feedid);
		intent.putExtra("feedContent", this.activity.feedContent);
		// "path" carries the srcimgurl of the image at that same position.
		intent.putExtra("path",
				((ImgList) this.imglist.get(i)).srcimgurl);
		this.activity.startActivity(intent);
	}
}
