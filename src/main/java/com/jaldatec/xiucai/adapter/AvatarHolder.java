/*
 * Pairs an ImageView reference with the ImageGridAdapter given at construction.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;

class AvatarHolder {

    ImageView imageView;

    final ImageGridAdapter parent;

    AvatarHolder(ImageGridAdapter adapter) {

        parent = adapter;
    }
}
