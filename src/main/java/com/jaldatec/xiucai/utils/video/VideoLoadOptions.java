package com.jaldatec.xiucai.utils.video;

/**
 * Settings for VideoThumbnailLoader's memory cache.
 */
public class VideoLoadOptions {
    /** Cache size in kilobytes. */
    int memCacheSize = 5 * 1024;

    /** Gives the cache this share (0.01 to 0.8) of the memory the app may use. */
    public void setMemCacheSizePercent(float percent) {
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
        }
        memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }
}
