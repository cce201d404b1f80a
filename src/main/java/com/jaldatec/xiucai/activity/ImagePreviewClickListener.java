/*
 * Opens ShowImageViewPager for one feed's images, passing the owner activity's image list and
 * content with the given feed id, starting at the first image.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class ImagePreviewClickListener implements View.OnClickListener {

	private final FeedOptionsListener owner;
	private final String feedid;

	ImagePreviewClickListener(FeedOptionsListener owner, String feedid) {
		this.owner = owner;
		this.feedid = feedid;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, ShowImageViewPager.class);
		intent.putExtra("imagelist", owner.activity.imgList);
		intent.putExtra("position", 0);
		intent.putExtra("type", 10);
		intent.putExtra("feedid", feedid);
		intent.putExtra("feedContent", owner.activity.feedContent);
		// Reads the first entry, so imgList must be non-null and non-empty when clicked; the path
		// matches position 0 above.
		intent.putExtra("path", owner.activity.imgList.get(0).srcimgurl);
		owner.activity.startActivity(intent);
	}
}
