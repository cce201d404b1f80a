/*
 * Extends UIL's ImageLoader but forwards display, load, pause and resume to UIL's own shared
 * instance, so code that wants a UIL loader drives that shared one. The remaining methods are
 * Glide requests: circle loads go through CircleTransform with default_avatar as placeholder and
 * error image, square loads center-crop with ic_default, and the plain loads add nothing. Only
 * getInstance creates the object, once, under a lock.
 */
package com.jaldatec.xiucai.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaldatec.xiucai.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * The app's image loader: Glide helpers (circle avatars, square thumbnails, resources, local uris),
 * and a UIL ImageLoader whose displays, loads and pause/resume go to the UIL loader that
 * RrpApplication configures, so it can be handed to PauseOnScrollListener.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
    private static ImageLoader instance;

    /**
     * The UIL state of this object itself is never configured, which is why the overrides below
     * hand work to uil() instead of super.
     */
    protected ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Fully qualified so it reaches the library's static getInstance, which this class's own
     * getInstance of the same name hides.
     */
    private static com.nostra13.universalimageloader.core.ImageLoader uil() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    // Every displayImage and loadImage overload of UIL ends in one of these two.
    @Override
    public void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options, ImageSize targetSize,
                             ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        uil().displayImage(uri, imageAware, options, targetSize, listener, progressListener);
    }

    @Override
    public void loadImage(String uri, ImageSize targetImageSize, DisplayImageOptions options,
                          ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        uil().loadImage(uri, targetImageSize, options, listener, progressListener);
    }

    @Override
    public void pause() {
        // Pausing here pauses the shared UIL loader, so a scroll listener given this object holds
        // back that loader's requests as well as ones started through this class.
        uil().pause();
    }

    @Override
    public void resume() {
        uil().resume();
    }

    public void loadCircleUrl(Context context, ImageView view, String url) {
        loadCircle(context, view, url);
    }

    public void loadCircleUri(Context context, ImageView view, Uri uri) {
        loadCircle(context, view, uri);
    }

    // Avatars of praisers and authors, shown as circles like the other avatars.
    public void display(Context context, ImageView view, String url) {
        loadCircle(context, view, url);
    }

    public void loadImage(Context context, ImageView view, String url) {
        loadCircle(context, view, url);
    }

    private void loadCircle(Context context, ImageView view, Object model) {
        Glide.with(context).load(model).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
                .transform(new CircleTransform(context)).into(view);
    }

    public void loadSquareUrl(Context context, ImageView view, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                .centerCrop().into(view);
    }

    /**
     * Shows the progress bar until the image is in. Without a placeholder the view keeps what it
     * shows now (e.g. the thumbnail) until the full image replaces it.
     */
    public void loadSquareUrl(Context context, final ProgressBar progressBar, ImageView view, String url,
                              boolean showPlaceholder) {
        // Shown before the request starts; both callbacks hide it, so it goes away on success and
        // on failure.
        progressBar.setVisibility(View.VISIBLE);
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false leaves Glide's normal handling in place, so the target
                        // still receives the image or the failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
        if (showPlaceholder) {
            request.placeholder(R.drawable.ic_default);
        } else {
            // Read before into(view) runs, because starting the request puts the placeholder on
            // the view in place of what it held.
            request.placeholder(view.getDrawable());
        }
        request.into(view);
    }

    public void loadUrl(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public void loadUri(Context context, ImageView view, Uri uri) {
        Glide.with(context).load(uri).into(view);
    }

    public void loadResource(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    public void loadCropped(Context context, ImageView view, String url, int width, int height) {
        // override fixes the decode box before centerCrop fills it, e.g. 200 by 100 yields the
        // middle 200x100 slice whatever the source shape.
        Glide.with(context).load(url).override(width, height).centerCrop().into(view);
    }

    /** Crops the middle square of the bitmap to a circle. */
    static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Side of the largest square that fits, e.g. 300 by 200 gives 200.
            int size = Math.min(source.getWidth(), source.getHeight());
            // Reuses a pooled bitmap of this size and config when one is free, else allocates a
            // new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Moves the source so its middle square sits at the origin: for 300 by 200 the shift
            // is -50 in x and 0 in y, dropping 50 pixels from each side.
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            float radius = size / 2f;
            // The shader fills a circle of radius size/2 centred in the square with source pixels;
            // nothing is drawn outside it.
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key for transformed images, so it must change
            // whenever the transform's output changes.
            return "com.jaldatec.xiucai.utils.glide.ImageLoader.CircleTransform";
        }
    }
}
