/*
 * Opens the image pager at the first image of the feed. It passes the whole image list, the feed
 * id and the feed text along with it.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class FeedDetailFirstImageClickListener implements View.OnClickListener {
		final FeedDetailListenerOwner outer;

		FeedDetailFirstImageClickListener(FeedDetailListenerOwner outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(outer.activity, ShowImageViewPager.class);
			intent.putExtra("imagelist", outer.activity.imgList);
			intent.putExtra("position", 0);
			intent.putExtra("type", 1);
			intent.putExtra("feedid", outer.activity.feedid);
			intent.putExtra("feedContent", outer.activity.feedContent);
			// Reads element 0, so an empty or null imgList throws here before the pager is
			// started.
			intent.putExtra("path", outer.activity.imgList.get(0).srcimgurl);
			outer.activity.startActivity(intent);
		}
	}
