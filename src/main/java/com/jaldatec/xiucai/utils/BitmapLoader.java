/*
 * Decodes an image file into a reduced RGB_565 bitmap and can rotate it to match the EXIF
 * orientation read from a second path. A bounds-only decode measures the image first. The sample
 * size is then derived from the longer side against a 160 by 270 limit and doubled, and the pixels
 * are decoded from a stream opened on the same file.
 */
package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapLoader {
    public static Bitmap decodeSampledBitmap(String path, String exifPath, boolean ignoreRotation) {
        Bitmap retImage;
        FileInputStream is2 = null;
        try {
            int sampleSize = 1;
            is2 = new FileInputStream(path);

            BitmapFactory.Options options = new BitmapFactory.Options();

            // This first pass fills only outWidth and outHeight; no pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;

            options.inPreferredConfig = Bitmap.Config.RGB_565; //android系统默认ARGB_8888，此属性为其中之一
            options.inPurgeable = true; //同时设置才会有效
            options.inInputShareable = true; //当系统内存不够时候图片自动被回收

            int sampleRate = 2;
            int widthMax = 160;
            int heightMax = 270;
            float width = options.outWidth;
            float height = options.outHeight;

            // Example: a 1200 by 800 image gives 1200 / 160 = 7.5, truncated to 7, then doubled to
            // an inSampleSize of 14. A square image matches neither branch, keeps 1 and ends at 2.
            if (width > height && width > widthMax) {
                sampleSize = (int) (options.outWidth / (float) widthMax);
            } else if (width < height && height > heightMax) {
                sampleSize = (int) (options.outHeight / (float) heightMax);
            }
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize * sampleRate;

            retImage = BitmapFactory.decodeStream(is2, null, options);

            // Orientation is read from exifPath, which may name a different file from the one
            // decoded.
            if (!ignoreRotation) {
                int orientation = getExifRotation(exifPath);
                if (orientation != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(orientation);
                    // Builds a new filtered bitmap; a rotation of 90 or 270 swaps its width and
                    // height.
                    retImage = Bitmap.createBitmap(retImage, 0, 0, retImage.getWidth(), retImage.getHeight(), m, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing file, yields null.
            retImage = null;
        } finally {
            if (is2 != null) {
                try {
                    is2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retImage;
    }



    /**
     * Maps the EXIF orientation tag to clockwise degrees of 90, 180 or 270. An unreadable file, a
     * missing tag or any other orientation, including mirrored ones, gives 0.
     */
    public static int getExifRotation(String filepath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            Log.e("test", "cannot read exif", e);
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                int rotation = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
                return rotation;
            }
        }
        return 0;
    }
}
