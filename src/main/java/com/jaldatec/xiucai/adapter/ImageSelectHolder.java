/*
 * Caches the thumbnail, check mark and name label of one ImageSelectAdapter cell.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @fileName ImageSelectHolder
 */
class ImageSelectHolder {

    ImageView thumb;
    ImageView check;
    TextView name;

    final ImageSelectAdapter owner;

    ImageSelectHolder(ImageSelectAdapter adapter) {
        owner = adapter;
    }
}
