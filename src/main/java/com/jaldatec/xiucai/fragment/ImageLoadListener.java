/*
 * Mirrors the first image load on the loading bar: shown when loading starts, hidden on failure or
 * cancel. On completion, showBitmap hides the bar, but only for a non-null bitmap.
 */
package com.jaldatec.xiucai.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener{
    /**
     * 所属的图片详情页面
     */
    final ImageDetailFragment imageDetailFragment;

    /**
     * 构造函数
     */
    ImageLoadListener(ImageDetailFragment imageDetailFragment){
        this.imageDetailFragment = imageDetailFragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        imageDetailFragment.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageDetailFragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageDetailFragment.showBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageDetailFragment.loadingBar.setVisibility(View.GONE);
    }
}
