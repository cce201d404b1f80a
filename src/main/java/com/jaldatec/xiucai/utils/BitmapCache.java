/*
 * A single process-wide bitmap cache keyed by string. It is backed by an LRU whose budget is an
 * eighth of the heap limit, with each entry weighed in bytes by BitmapLruCache.
 */
package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;

public class BitmapCache {
    private static BitmapCache instance = null;
    private android.support.v4.util.LruCache<String, Bitmap> cache = null;

    private BitmapCache() {
        // With a 64 MB heap limit this gives 8 MB, and least recently used bitmaps are evicted
        // past that size.
        int MAX_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new BitmapLruCache(this, MAX_MEMORY);
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap putBitmap(String key, Bitmap value) {
        return cache.put(key, value);
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }
}
