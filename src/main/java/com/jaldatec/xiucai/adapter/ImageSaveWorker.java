/*
 * Saves the selected pictures for ImageGridAdapter3 on a background thread, one by one from the
 * static BitmapLoader2.counter. For each picture it finds or decodes a preview bitmap and stores
 * it in bitmapList. It then writes the file into the adapter's folder, points the item's imagePath
 * at that file, and posts message 1; message 0 follows the last picture. The counter and lists are
 * static, so runs share progress.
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
 * @fileName ImageSaveWorker.java
 */
class ImageSaveWorker implements Runnable {

    final ImageGridAdapter3 owner;

    ImageSaveWorker(ImageGridAdapter3 adapter) {
        owner = adapter;
    }

    @Override
    public void run() {

        // Stops once counter equals the selection size; if they already match, the loop is skipped
        // and only message 0 is sent.
        while (BitmapLoader2.counter != BitmapLoader2.selectedImageItems.size()) {
            if (BitmapLoader2.selectedImageItems.size() == 0) {
                return;    // 防止出现意外情况，选择的 照片数目为0仍开启线程
            }
            ImageItem imageItem = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter);
            String imagePath = imageItem.imagePath;
            String thumbPath = imageItem.thumbnailPath;
            if (CommonUtils.isEmpty(thumbPath)) {
                thumbPath = imagePath;
            }
            // Looks in the cache by thumbnail key, then by image path, and decodes the file only
            // when neither is cached.
            Bitmap bitmap = BitmapLoader2.bitmapMap.get(thumbPath);
            if (bitmap == null) {
                bitmap = BitmapLoader2.bitmapMap.get(imagePath);
                if (bitmap == null) {
                    bitmap = BitmapLoader.decodeSampledBitmap(imagePath, imagePath, false);
                }
            }
            // Appended in counter order, so bitmapList index i matches selected item i.
            BitmapLoader2.bitmapList.add(bitmap);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            Date curDate = new Date();
            // The 1-based index comes before the formatted time; the first picture's name starts
            // with 1.
            String image_name = (BitmapLoader2.counter + 1) + dateFormat.format(curDate);

            String outpath = null;
            // The setting chooses between a compressed save and a plain copy into the folder.
            if (!AppSettings.getInstance(owner.activity).isDefinition()) {
                outpath = ImageCompressor.saveCompressedImage(imagePath, owner.folderName, image_name, owner.activity);
            } else {
                outpath = ImageCompressor.copyImageToDir(imagePath, owner.folderName, image_name);
            }
            // Replaces the source path with the saved file path for later steps.
            BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath = outpath;
            BitmapLoader2.counter++;
            // One message per saved picture makes the grid redraw as the bitmaps arrive.
            Message message = new Message();
            message.what = 1;
            owner.handler.sendMessage(message);
        }
        Message message = new Message();
        message.what = 0;
        owner.handler.sendMessage(message);
    }
}
