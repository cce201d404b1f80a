/*
 * Works through the selected pictures in BitmapLoader2 on a background thread, starting from its
 * static counter. For each picture it gets a preview bitmap and writes the file into the adapter's
 * photo folder. It then replaces the item's imagePath with the new file path and posts message 1
 * to the adapter's handler; after the last picture it posts message 0. The counter and lists are
 * static and shared, so a later run continues where an earlier one stopped.
 */
package com.jaldatec.xiucai.adapter;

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

/**
 * @fileName ImageSaveRunnable.java
 */
class ImageSaveRunnable implements Runnable {

    final ImageGridAdapter2 uploader;

    ImageSaveRunnable(ImageGridAdapter2 adapter) {
        uploader = adapter;
    }

    @Override
    public void run() {
        // Runs until the shared counter reaches the list size; if it already does, only the final
        // message 0 is sent.
        while (BitmapLoader2.counter != BitmapLoader2.selectedImageItems.size()) {
            if (BitmapLoader2.selectedImageItems.size() == 0) {
                // An empty selection returns at once and sends no message at all.
                return;
            }
            ImageItem imageItem = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter);
            String imagePath = imageItem.imagePath;
            String thumbPath = imageItem.thumbnailPath;
            if (CommonUtils.isEmpty(thumbPath)) {
                thumbPath = imagePath;
            }
            // Looks for a cached bitmap under the thumbnail key, then the image path, and decodes
            // the file only if both are missing.
            Bitmap bitmap = BitmapLoader2.bitmapMap.get(thumbPath);
            if (bitmap == null) {
                bitmap = BitmapLoader2.bitmapMap.get(imagePath);
                if (bitmap == null) {
                    bitmap = BitmapLoader.decodeSampledBitmap(imagePath, imagePath, false);
                }
            }
            // bitmapList grows in step with counter, so bitmap i belongs to selected item i.
            BitmapLoader2.bitmapList.add(bitmap);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            Date curDate = new Date();
            // The name starts with the 1-based picture number, followed by the current time to the
            // second; the third picture gets a name starting with 3.
            String image_name = (BitmapLoader2.counter + 1) + dateFormat.format(curDate);

            String outpath = null;
            // The setting decides whether the picture is recompressed or copied unchanged.
            if (!AppSettings.getInstance(uploader.activity).isDefinition()) {
                outpath = ImageCompressor.saveCompressedImage(imagePath, uploader.photoDir, image_name, uploader.activity);
            } else {
                outpath = ImageCompressor.copyImageToDir(imagePath, uploader.photoDir, image_name);
            }
            // From here on the item refers to the saved file instead of the original.
            BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath = outpath;
            // The counter moves only after the item is saved, so each index is processed once.
            BitmapLoader2.counter++;
            Message message = new Message();
            message.what = 1;
            uploader.handler.sendMessage(message);
        }
        Message message = new Message();
        message.what = 0;
        uploader.handler.sendMessage(message);
    }
}
