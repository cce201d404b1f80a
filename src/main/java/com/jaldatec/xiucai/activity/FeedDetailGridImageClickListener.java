/*
 * Handles a tap on one grid cell, whose tags supply its ImageView, its index and a progress bar.
 * It records the chosen image's thumbnail URL, full URL, numeric id and index in screen fields. It
 * then loads the full image into the cell. Only after that does the cell's image get a listener
 * that opens the pager.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

class FeedDetailGridImageClickListener implements View.OnClickListener {
		final FeedDetailListenerOwner outer;

		FeedDetailGridImageClickListener(FeedDetailListenerOwner outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			ImageView iv = (ImageView)v.getTag(R.id.image_feed_detail);
			int position = ((Integer)v.getTag(R.id.tv_step_content)).intValue();
			ProgressBar progressBar = (ProgressBar)v.getTag(R.id.progressBar1);
			outer.activity.bxImageUrl = outer.activity.imgList.get(position).thumbimgurl;
			outer.activity.bxImageUrlBig = outer.activity.imgList.get(position).srcimgurl;
			// The id must be a decimal integer string; any other value makes parseInt throw
			// NumberFormatException.
			outer.activity.pictureid = Integer.parseInt(outer.activity.imgList.get(position).id);
			outer.activity.picPosition = position;
			ImageLoader.getInstance().loadSquareUrl(outer.activity, iv, outer.activity.imgList.get(position).srcimgurl);
			// Each tap installs a new opener that holds this position.
			iv.setOnClickListener(new FeedDetailGridImageOpenListener(this, position));
		}
	}
