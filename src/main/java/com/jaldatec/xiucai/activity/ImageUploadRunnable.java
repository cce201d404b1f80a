/*
 * Processes the pictures chosen for a comment, one per loop pass, from BitmapLoader2.counter up to
 * the size of selectedImageItems. Each pass first finds a bitmap: the cached thumbnail, else the
 * cached original, else one decoded from disk. It adds that bitmap to bitmapList for the preview
 * and saves a copy of the picture under the post's feedid. It then rewrites the item's imagePath
 * to the saved name and advances counter. A message 1 goes to ImageHandler after each picture and
 * once more at the end.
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

/**
 * 评论页面逐张处理所选相片的 Runnable<br />
 *  每处理一张及循环完成后，发送1信息给ImageHandler<br />
 */
 class ImageUploadRunnable implements Runnable {
    final TeeDetailAcitivity activity;

    ImageUploadRunnable(TeeDetailAcitivity activityValue) {
        activity = activityValue;
    }

    @Override
    public void run() {

        // The loop resumes from counter, so pictures processed in an earlier run are skipped. For
        // example, with counter 2 and 3 items only the third is handled.
        while (BitmapLoader2.counter != BitmapLoader2.selectedImageItems.size()) {
            // An emptied list ends the run without sending the final message.
            if (BitmapLoader2.selectedImageItems.size() == 0) {
                return;
            }

            // 获取原路径和压缩图路径
            ImageItem item = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter);
            String originPath = item.imagePath;
            String thumbPath = item.thumbnailPath;
            // An item with no thumbnail path falls back to its original path for the cache lookup.
            if (CommonUtils.isEmpty(thumbPath)) {
                thumbPath = originPath;
            }

            //加载指定路径的位图 保存到bitmapList中
            Bitmap upImage = BitmapLoader2.bitmapMap.get(thumbPath);
            if (upImage == null) {
                upImage = BitmapLoader2.bitmapMap.get(originPath);
                if (upImage == null) {
                    upImage = BitmapLoader.decodeSampledBitmap(originPath,
                            originPath, false);
                }
            }
            BitmapLoader2.bitmapList.add(upImage);

            //保存图片到私有目录下
            String filename = originPath.substring(
                    originPath.lastIndexOf("/") + 1, originPath.lastIndexOf("."));
            // The saved name uses the base name between the last "/" and the last "."; for
            // example, "/sdcard/DCIM/a.b.jpg" gives "a.b".
            String saveImageName;
            // When isDefinition is false the picture is saved compressed; when it is true the file
            // is copied unchanged.
            if (!AppSettings.getInstance(activity).isDefinition()) {
                saveImageName = ImageCompressor.saveCompressedImage(originPath, activity.feedid, filename, activity);
            } else{
                saveImageName = ImageCompressor.copyImageToDir(originPath, activity.feedid, filename);
            }


            // After this, later reads of the item see the saved copy instead of the source path.
            BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath = saveImageName;
            // counter advances only after the item is updated, which keeps the loop condition in
            // step with the processed items.
            BitmapLoader2.counter++;
            Message message = new Message();
            message.obj =saveImageName;
            message.what = 1;
            activity.ImageHandler.sendMessage(message);

        }

        // This final message refreshes the preview even when the loop ran zero times.
        Message message = new Message();
        message.what = 1;
        activity.ImageHandler.sendMessage(message);

    }
}
