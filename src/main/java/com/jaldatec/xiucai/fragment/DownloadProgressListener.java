/*
 * Shows how much of the original image has downloaded, as whole kilobytes in the detail page's
 * progressText. Integer division truncates: 1536 of 4096 bytes shows as 1KB/4KB.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class DownloadProgressListener implements ImageLoadingProgressListener{
    /**
     * 所属的原图加载点击事件
     */
    final ImageDownloadClickListener imageDownloadClickListener;

    /**
     * 构造函数
     */
    DownloadProgressListener(ImageDownloadClickListener imageDownloadClickListener){
        this.imageDownloadClickListener = imageDownloadClickListener;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        imageDownloadClickListener.imageDetailFragment.progressText.setText((current / 1024) + "KB/" + (total/1024) + "KB");
    }
}
