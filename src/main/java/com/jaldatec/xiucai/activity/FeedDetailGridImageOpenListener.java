/*
 * Opens the image pager at a grid position captured when the cell was tapped. It sends the image
 * list, the feed id, the feed text and that image's full URL.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class FeedDetailGridImageOpenListener implements View.OnClickListener {
			final FeedDetailGridImageClickListener outer;
			/**
			 * Index into imgList, fixed at creation and read again each time the pager is opened.
			 */
			final int position;

			FeedDetailGridImageOpenListener(FeedDetailGridImageClickListener outer, int position) {
				this.outer = outer;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(outer.outer.activity, ShowImageViewPager.class);
				intent.putExtra("imagelist", outer.outer.activity.imgList);
				intent.putExtra("position", position);
				intent.putExtra("type", 1);
				intent.putExtra("feedid", outer.outer.activity.feedid);
				intent.putExtra("feedContent", outer.outer.activity.feedContent);
				// Same extras as the first-image opener, except that position and path follow the
				// captured index; for example, index 2 sends the third image's full URL.
				intent.putExtra("path", outer.outer.activity.imgList.get(position).srcimgurl);
				outer.outer.activity.startActivity(intent);
			}
		}
