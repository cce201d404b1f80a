/*
 * Caches the single image view of one ImageGridAdapter2 cell.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;

/**
 * @fileName ImageHolder.java
 */
public class ImageHolder {

    public ImageView image;

    final ImageGridAdapter2 owner;

    public ImageHolder(ImageGridAdapter2 adapter) {
        owner = adapter;
    }
}
