/*
 * Worker-thread loop that prepares each picked image. It walks BitmapLoader2.selectedImageItems
 * from the shared counter and caches a bitmap for each item in bitmapList. It saves a compressed
 * copy, or a plain copy when the AppSettings definition flag is on, under the feed's folder, and
 * rewrites the item's imagePath to that file. Each saved path is posted to activity.handler, and
 * once the counter reaches the list size, what 1 goes to ImageHandler. The counter persists
 * between runs, so processed items are skipped.
 */
package com.jaldatec.xiucai.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageCompressor;

class FeedDetailImageLoadRunnable implements Runnable {
	final FeedDetailAcitivity activity;

	FeedDetailImageLoadRunnable(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	public void run() {
		while (true) {
			if (BitmapLoader2.counter == BitmapLoader2.selectedImageItems.size()) {
				Message doneMessage = new Message();
				doneMessage.what = 1;
				this.activity.ImageHandler.sendMessage(doneMessage);
				return;
			}
			if (BitmapLoader2.selectedImageItems.size() == 0)
				return;
			String imagePath = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath;
			String thumbnailPath = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).thumbnailPath;
			if (CommonUtils.isEmpty(thumbnailPath))
				thumbnailPath = imagePath;
			// The bitmap lookup prefers the thumbnail key, then the full path, and decodes the
			// file only when neither is cached.
			Bitmap bitmap = BitmapLoader2.bitmapMap.get(thumbnailPath);
			if (bitmap == null) {
				bitmap = BitmapLoader2.bitmapMap.get(imagePath);
				if (bitmap == null)
					bitmap = BitmapLoader.decodeSampledBitmap(imagePath, imagePath, false);
			}
			BitmapLoader2.bitmapList.add(bitmap);
			int i = imagePath.lastIndexOf(".");
			int j = imagePath.lastIndexOf("/");
			int k = 1 + BitmapLoader2.counter;
			// For example, the second item (counter 1) at /sd/pic/IMG_7.jpg has j and i bracketing
			// "IMG_7", so saveName is "2IMG_7".
			String saveName = k + imagePath.substring(j + 1, i);
			String savedPath;
			 if(!AppSettings.getInstance(this.activity).isDefinition()){
				 savedPath = ImageCompressor.saveCompressedImage(imagePath,
				activity.feedid, saveName, activity);
			}else {
				savedPath = ImageCompressor.copyImageToDir(imagePath, activity.feedid, saveName);
			}
			 
			// From here on, the item names the saved copy rather than the source image.
			BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath = savedPath;
			BitmapLoader2.counter = 1 + BitmapLoader2.counter;
			Message pathMessage = new Message();
			pathMessage.obj = savedPath;
			pathMessage.what = 1;
			this.activity.handler.sendMessage(pathMessage);
		}
	}
}
