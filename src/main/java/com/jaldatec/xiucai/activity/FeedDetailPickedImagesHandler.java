/*
 * Rebuilds the row of picked-image thumbnails when what 1 arrives. Each bitmap in
 * BitmapLoader2.bitmapList becomes a 200-pixel center-cropped ImageView tagged with its index,
 * with a click listener that receives this handler. With fewer than four images, initImageView is
 * called after the row; an empty list leaves only what initImageView adds.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.ImageCompressor;

class FeedDetailPickedImagesHandler extends Handler {
	final FeedDetailAcitivity activity;

	FeedDetailPickedImagesHandler(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (BitmapLoader2.bitmapList.size() > 0) {
				this.activity.ll_feed_addpic.removeAllViews();
				for (int i = 0; i < BitmapLoader2.bitmapList.size(); i++) {
					ImageView imageView = new ImageView(this.activity);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							200, 200);
					// A weight of 1 on every thumbnail shares the row's spare width evenly among
					// them.
					layoutParams.weight = 1.0F;
					imageView.setPadding(10, 0, 10, 0);
					imageView.setLayoutParams(layoutParams);
					imageView
							.setImageBitmap(ImageCompressor
									.cropCenterSquare(
											BitmapLoader2.bitmapList.get(i),
											200));
					// The tag stores the image's position in bitmapList.
					imageView.setTag(Integer.valueOf(i));
					imageView.setOnClickListener(new FeedDetailPickedImageClickListener(
							this));
					this.activity.ll_feed_addpic.addView(imageView);
				}
				if (BitmapLoader2.bitmapList.size() < 4)
					this.activity.initImageView();
				return;
			} else {
				this.activity.ll_feed_addpic.removeAllViews();
				this.activity.initImageView();
			}
			break;
		default:
			break;
		}
	}
}
