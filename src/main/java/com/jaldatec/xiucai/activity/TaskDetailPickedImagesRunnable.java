/*
 * Processes picked images from BitmapLoader2.selectedImageItems, starting at the shared counter so
 * earlier items are skipped. For each item it finds a bitmap for bitmapList, looking it up by
 * thumbnail key, then by path, then decoding it from the file. It stores a copy or a compressed
 * version of the file under the task id, rewrites the item's path and advances counter. Each item,
 * and the end of the loop, posts what 1 to ImageHandler.
 */
package com.jaldatec.xiucai.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageCompressor;

class TaskDetailPickedImagesRunnable implements Runnable {
    final TaskDetailAcitivity activity;

    TaskDetailPickedImagesRunnable( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void run() {
        while (BitmapLoader2.counter != BitmapLoader2.selectedImageItems.size()) {
            // An empty selection returns at once, so no closing message is sent in that case.
            if (BitmapLoader2.selectedImageItems.size() == 0) {
                return;
            }
            ImageItem item = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter);
            String path = item.imagePath;
            String thumb = item.thumbnailPath;
            // Items without a thumbnail use the full path as their cache key.
            if (CommonUtils.isEmpty(thumb)) {
                thumb = path;
            }
            Bitmap img = BitmapLoader2.bitmapMap.get(thumb);
            if (img == null) {
                img = BitmapLoader2.bitmapMap.get(path);
                if (img == null) {
                    img = BitmapLoader.decodeSampledBitmap(path, path, false);
                }
            }
            BitmapLoader2.bitmapList.add(img);
            // Takes the file name between the last "/" and the last ".", so "/a/b/pic.jpg" gives
            // "pic".
            String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
            // The definition setting chooses between copying the file unchanged and saving a
            // compressed version.
            if (AppSettings.getInstance(this.activity).isDefinition()) {
                path = ImageCompressor.copyImageToDir(path, this.activity.taskid, name);
            } else {
                path = ImageCompressor.saveCompressedImage(path, this.activity.taskid, name, this.activity);
            }
            // Overwriting imagePath makes the item point at the stored file instead of the
            // original.
            BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath = path;
            // counter advances only after the item is fully handled, and it is also the loop's
            // stop condition against the list size.
            BitmapLoader2.counter = BitmapLoader2.counter + 1;
            Message msg = new Message();
            msg.obj = path;
            msg.what = 1;
            this.activity.ImageHandler.sendMessage(msg);
        }
        Message msg2 = new Message();
        msg2.what = 1;
        this.activity.ImageHandler.sendMessage(msg2);
    }
}
