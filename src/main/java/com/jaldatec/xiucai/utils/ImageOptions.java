/*
 * Shared image settings held as interface constants: two file locations under external storage and
 * three Universal Image Loader option sets. All three decode as RGB_565 and apply EXIF
 * orientation.
 */
package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldatec.xiucai.R;

public interface ImageOptions {
    /**
     * Evaluated once, when the interface is initialized, so the storage path at that moment is
     * kept.
     */
    String headImagePath = Environment.getExternalStorageDirectory() + "/rrpImg/head.png";
    String imageDir = Environment.getExternalStorageDirectory() + "/rrpImg/image";

    DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_avatar)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .build();

    /**
     * Same as the avatar options except for its loading placeholder and corners rounded with a
     * radius of 10.
     */
    DisplayImageOptions thumbnailOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.ic_default)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10))
            .build();

    /**
     * Skips the memory cache but keeps the disk cache, so images are not held in memory between
     * displays.
     */
    DisplayImageOptions plainOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .build();
}
