/*
 * Caches the single image view of one ImageListAdapter cell.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;

/**
 * @fileName ImageListHolder.java
 */
class ImageListHolder {

    ImageView image;

    final ImageListAdapter owner;

    ImageListHolder(ImageListAdapter adapter) {
        owner = adapter;
    }
}
