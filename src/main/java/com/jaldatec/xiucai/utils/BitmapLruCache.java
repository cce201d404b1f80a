/*
 * Weighs each cached bitmap by its pixel bytes, so the byte budget limits memory use rather than
 * the number of entries.
 */
package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;

class BitmapLruCache extends android.support.v4.util.LruCache<String, Bitmap> {
    final BitmapCache owner;

    BitmapLruCache(final BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }

    protected int bitmapSize(String key, Bitmap value) {
        // A 100×100 ARGB_8888 bitmap has 400 row bytes, so it counts as 40,000.
        return value.getRowBytes() * value.getHeight();
    }
}
