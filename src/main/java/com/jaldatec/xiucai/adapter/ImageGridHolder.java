/*
 * Caches the single image view of an ImageGridAdapter3 cell.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;

/**
 * @fileName ImageGridHolder.java
 */
public class ImageGridHolder {

    public ImageView image;

    final ImageGridAdapter3 owner;

    public ImageGridHolder(ImageGridAdapter3 adapter) {
        owner = adapter;
    }
}
