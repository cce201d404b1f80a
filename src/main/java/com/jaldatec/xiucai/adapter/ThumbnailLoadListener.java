/*
 * Callback handed to the image loader together with one thumbnail view; of the four
 * ImageLoadingListener methods, only onLoadingComplete does any work.
 */
package com.jaldatec.xiucai.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Puts a loaded evaluation thumbnail into its ImageView; a failed or cancelled load leaves it empty.
 */
class ThumbnailLoadListener implements ImageLoadingListener {
	final EvaluateListAdapter adapter;
	final ImageView thumbnail;

	ThumbnailLoadListener(EvaluateListAdapter adapter, ImageView thumbnail) {
		this.adapter = adapter;
		this.thumbnail = thumbnail;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The bitmap goes into the thumbnail captured at construction, not into the callback's
		// view argument.
		thumbnail.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
