/*
 * Opens PhotoActivity for a tapped comment thumbnail, passing the thumbnail's index as ID along
 * with the current feedid.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击预览图，跳转到浏览界面，传值，图片位置
 */
class ThumbnailClickListener implements View.OnClickListener {
    final ImageThumbnailHandler handler;

    ThumbnailClickListener(ImageThumbnailHandler handlerValue) {
        handler = handlerValue;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.activity, PhotoActivity.class);
        // The tag must be the Integer set by ImageThumbnailHandler; it indexes
        // BitmapLoader2.bitmapList.
        intent.putExtra("ID", ((Integer) v.getTag()).intValue());
        intent.putExtra("feedid", handler.activity.feedid);
        handler.activity.startActivity(intent);
    }
}
