/*
 * Rebuilds the row of thumbnails for the pictures chosen for a comment. On message 1 it clears
 * feed_detail_image and adds one ImageView per bitmap in BitmapLoader2.bitmapList. Each view shows
 * a center-square crop, is tagged with its list index and is wired to ThumbnailClickListener. An
 * empty list hides the row instead. ImageUploadRunnable sends this message after each picture, so
 * the row grows as pictures finish.
 */
package com.jaldatec.xiucai.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.ImageCompressor;

/**
 * 显示评论所选图片的预览图
 * */
class ImageThumbnailHandler extends Handler {
    final TeeDetailAcitivity activity;

    ImageThumbnailHandler(TeeDetailAcitivity activityValue) {
        activity = activityValue;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (BitmapLoader2.bitmapList.size() > 0) {
                    activity.feed_detail_image.setVisibility(View.VISIBLE);
                    // All views are removed before adding again, so repeated messages redraw the
                    // whole list instead of duplicating thumbnails.
                    activity.feed_detail_image.removeAllViews();
                    for (int i = 0; i < BitmapLoader2.bitmapList.size(); i++) {
                        ImageView imageView = new ImageView(activity);// 初始化ImageView对象
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                140, 140);// 初始化布局
                        imageView.setLayoutParams(params);// 将布局添加进ImageView
                        imageView.setPadding(5, 0, 0, 0);// 给ImageView设置边距
                        Bitmap scropBimap = ImageCompressor
                                .cropCenterSquare(BitmapLoader2.bitmapList.get(i), 100);
                        imageView.setImageBitmap(scropBimap);// 将图片赋值给ImageView
                        // The tag holds the index into bitmapList. ThumbnailClickListener reads it
                        // back as an Integer to tell PhotoActivity which picture to open.
                        imageView.setTag(i);// 将位置赋值给ImageView
                        // The listener keeps this handler so that it can reach the activity.
                        imageView.setOnClickListener(new ThumbnailClickListener(this));
                        activity.feed_detail_image.addView(imageView);// 将ImageView添加到父布局中
                    }
                } else {
                    activity.feed_detail_image.setVisibility(View.GONE);
                    activity.feed_detail_image.removeAllViews();
                }
                break;
        }
    }
}
