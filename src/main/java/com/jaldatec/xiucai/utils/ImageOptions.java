package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.d_2;
import com.jaldatec.xiucai.R;

/**
 * Constant holder: its fields are implicitly public static final and are built once, when the
 * interface is first initialized.
 */
public interface ImageOptions {
    /**
     * The external storage path is read at that moment, so a later change of storage is not
     * reflected.
     */
    String headImagePath = Environment.getExternalStorageDirectory() + "/rrpImg/head.png";
    String imageDir = Environment.getExternalStorageDirectory() + "/rrpImg/image";

    d_2 avatarOptions = new com.nostra13.universalimageloader.core.f()
            .a(true)
            .b(true)
            .a(R.drawable.default_avatar)
            .a(Bitmap.Config.RGB_565)
            .c(true)
            .c();

    d_2 thumbnailOptions = new com.nostra13.universalimageloader.core.f()
            .a(true)
            .b(true)
            .a(R.drawable.ic_default)
            .a(Bitmap.Config.RGB_565)
            .c(true)
            .a(new com.nostra13.universalimageloader.core.b.b_2(10))
            .c();

    d_2 plainOptions = new com.nostra13.universalimageloader.core.f()
            .a(false)
            .b(true)
            .a(Bitmap.Config.RGB_565)
            .c(true)
            .c();
}
