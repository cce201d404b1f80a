/*
 * Loads the original image when the load-original button is tapped, shows it through showBitmap,
 * then hides the button; DownloadProgressListener reports progress meanwhile. Failure and
 * cancellation do nothing, so the current image and the button stay and the user can tap again.
 */
package com.jaldatec.xiucai.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jaldatec.xiucai.utils.ImageOptions;

class ImageDownloadClickListener implements View.OnClickListener{

    /**
     * 所属的图片详情页面
     */
    final ImageDetailFragment imageDetailFragment;

    ImageDownloadClickListener(ImageDetailFragment imageDetailFragment){
        this.imageDetailFragment = imageDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // Loads into the same ImageView, replacing the bitmap that loadImage showed.
        ImageLoader.getInstance().displayImage(imageDetailFragment.originalUrl,
                imageDetailFragment.imageView, ImageOptions.plainOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1,
                                                FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1,
                                                  Bitmap arg2) {
                        // Routing the bitmap through showBitmap also rebinds the long-press save
                        // to the original image.
                        imageDetailFragment.showBitmap(arg2);
                        imageDetailFragment.saveLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {

                    }
                }, new DownloadProgressListener(this));
    }

}
