package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Once an image has loaded, saves a compressed copy under rrpImg, named after the URL's last part.
 */
class ImageSaveListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null) {
            return;
        }
        String name = imageUri.substring(imageUri.lastIndexOf('/') + 1);
        new ImageSaveThread(this, Environment.getExternalStorageDirectory() + "/rrpImg/" + name, loadedImage).start();
    }
}
