package com.jaldatec.xiucai.utils.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads square thumbnails of local video files on worker threads into grid cells, with a memory
 * cache. Work can be paused while the grid flings and dropped when the screen goes away.
 */
public class VideoThumbnailLoader {
    private int imageSize;
    private LruCache<String, Bitmap> memoryCache;
    private volatile boolean exitTasksEarly;
    private boolean pauseWork;
    private final Object pauseLock = new Object();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoThumbnailLoader(Context context, int imageSize) {
        this.imageSize = imageSize;
    }

    /** Sets up the memory cache (sized by options) that thumbnails are kept in. */
    public void addImageCache(FragmentManager fragmentManager, VideoLoadOptions options) {
        memoryCache = new LruCache<String, Bitmap>(options.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public void setImageSize(int size) {
        imageSize = size;
    }

    /** Shows the thumbnail of the video at path in view, at once if cached, else when made. */
    public void loadImage(final String path, final ImageView view) {
        Bitmap cached = memoryCache == null ? null : memoryCache.get(path);
        view.setTag(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(null);
        executor.execute(() -> {
            synchronized (pauseLock) {
                while (pauseWork && !exitTasksEarly) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            Bitmap thumb = exitTasksEarly || imageSize <= 0 ? null
                    : ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumb == null) {
                return;
            }
            final Bitmap square = ThumbnailUtils.extractThumbnail(thumb, imageSize, imageSize);
            if (memoryCache != null) {
                memoryCache.put(path, square);
            }
            mainHandler.post(() -> {
                if (!exitTasksEarly && path.equals(view.getTag())) {
                    view.setImageBitmap(square);
                }
            });
        });
    }

    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pause) {
                pauseLock.notifyAll();
            }
        }
    }

    public void setExitTasksEarly(boolean exit) {
        exitTasksEarly = exit;
        setPauseWork(false);
    }

    /** Stops the workers; call when the screen goes away. */
    public void closeCache() {
        executor.shutdownNow();
    }

    public void clearCache() {
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }
}
