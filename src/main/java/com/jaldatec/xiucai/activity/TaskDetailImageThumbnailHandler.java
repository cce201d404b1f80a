/*
 * Rebuilds the row of picked-image thumbnails. On message what 1 it clears the container, then
 * adds one ImageView for each bitmap in the shared BitmapLoader2.bitmapList, showing a 200-pixel
 * center crop at 140 by 140 pixels. When the list is empty, the container is hidden instead.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.ImageCompressor;

class TaskDetailImageThumbnailHandler extends Handler {
    final TaskDetailAcitivity activity;

    TaskDetailImageThumbnailHandler( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ImageView img;
                if (BitmapLoader2.bitmapList.size() > 0) {
                    this.activity.feed_detail_image.setVisibility(View.VISIBLE);
                    // Views are removed first so repeated messages replace the row instead of
                    // adding duplicates.
                    this.activity.feed_detail_image.removeAllViews();
                    for (int i = 0; i < BitmapLoader2.bitmapList.size(); i++) {
                        img = new ImageView(this.activity);
                        // These sizes are raw pixels, not density-scaled units.
                        img.setLayoutParams(new LinearLayout.LayoutParams(140, 140));
                        img.setPadding(5, 0, 0, 0);
                        img.setImageBitmap(ImageCompressor.cropCenterSquare(BitmapLoader2.bitmapList.get(i), 200));
                        // The tag stores the bitmap's position in bitmapList, and each view gets
                        // its own click listener built from this handler.
                        img.setTag(Integer.valueOf(i));
                        img.setOnClickListener(new TaskDetailThumbnailClickListener(this));
                        this.activity.feed_detail_image.addView(img);
                    }
                    return;
                }
                this.activity.feed_detail_image.setVisibility(View.GONE);
                this.activity.feed_detail_image.removeAllViews();
            default:
        }
    }
}
