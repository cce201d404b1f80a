/*
 * Background job run after a gallery pick: for each selected image not yet handled, it loads a
 * bitmap, saves a compressed or plain copy into the fragment's folder, and rewrites the item's
 * path to point at that copy. Progress is kept in the shared BitmapLoader2.counter, so a run
 * carries on from wherever the counter stands. Once the counter equals the list size, it posts
 * code 0 to prepareUploadHandler, which starts the upload.
 */
package com.jaldatec.xiucai.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageCompressor;

import java.text.SimpleDateFormat;
import java.util.Date;

class ImageProcessTask implements Runnable {
	final MinePhotoFragment fragment;

	ImageProcessTask(MinePhotoFragment instance) {
		fragment = instance;
	}

	public void run() {
		while(BitmapLoader2.counter != BitmapLoader2.selectedImageItems.size()){
			// An empty selection returns at once without posting anything.
			if(BitmapLoader2.selectedImageItems.size() == 0) {
				return;
			}
			ImageItem item = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter);
			String imagePath = item.imagePath;
			String thumbnailPath = item.thumbnailPath;
			if (CommonUtils.isEmpty(thumbnailPath)) {
				thumbnailPath = imagePath;
			}

			// Lookup order is the cached thumbnail, then the cached full image, then a fresh
			// decode.
			Bitmap bitmap = BitmapLoader2.bitmapMap.get(thumbnailPath);

			if (bitmap == null) {
				bitmap = BitmapLoader2.bitmapMap.get(imagePath);
				if (bitmap == null)
					bitmap = BitmapLoader.decodeSampledBitmap(imagePath, imagePath, false);
			}
			BitmapLoader2.bitmapList.add(bitmap);

			String path;
			String fileName;

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
			Date date = new Date();
			// The file name is a one-based index plus a timestamp, so copies made within the same
			// second still differ.
			fileName = (BitmapLoader2.counter + 1) + format.format(date);
			boolean isDefinition = AppSettings.getInstance(fragment.getActivity()).isDefinition();
			if (!isDefinition) {//压缩
				path = ImageCompressor.saveCompressedImage(imagePath, fragment.folderId, fileName, fragment.getActivity());
			} else {
				path = ImageCompressor.copyImageToDir(imagePath, fragment.folderId, fileName);
			}
			BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath = path;
			BitmapLoader2.counter++;
		}
		Message m = new Message();
		m.what = 0;
		fragment.prepareUploadHandler.sendMessage(m);	
	}
}
