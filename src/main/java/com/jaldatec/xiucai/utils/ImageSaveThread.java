/*
 * Runs ImageUtils.saveCompressedBitmap on its own thread so that the JPEG encoding and the file
 * write do not block the caller.
 */
package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;

	class ImageSaveThread extends Thread {
		final String path;
		final Bitmap bitmap;
		final ImageSaveListener imageUtilsOwner;

		ImageSaveThread(ImageSaveListener imageUtilsOwner,String path, Bitmap bitmap) {
			this.imageUtilsOwner = imageUtilsOwner;
			this.path = path;
			this.bitmap = bitmap;
		}

		@Override
		public void run() {
			ImageUtils.saveCompressedBitmap(path, bitmap);
		}
	}
