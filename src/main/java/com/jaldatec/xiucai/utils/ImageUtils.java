/*
 * Preloads images through Universal Image Loader and writes bitmaps to disk after shrinking their
 * JPEG encoding.
 */
package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {
    public static void preloadImage(String url) {
        ImageLoader.getInstance().loadImage(url, new ImageSaveListener());
    }

    static void saveCompressedBitmap(String path, Bitmap bitmap) {
        // Creates rrpImg under external storage if it is missing; path is used as given and need
        // not lie inside that folder.
        File file = new File(Environment.getExternalStorageDirectory()
                + "/rrpImg/");
        if (!file.exists()) {
            file.mkdir();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Trace: quality starts again at 100, then drops by 10 each pass until the buffer is small
        // enough or a pass at quality 0 has run. Whole kilobytes are compared, so any buffer under
        // 101 KB passes.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The decoded bitmap is a new object, so recycling it later leaves the caller's bitmap
        // untouched.
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        //保存压缩后的图片
        try {
            FileOutputStream out = new FileOutputStream(path);
            // Encodes again at quality 100, so the file can be larger than the buffer that passed
            // the size check.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        newBitmap.recycle();
    }
}
