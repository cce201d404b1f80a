/*
 * Lazily created singleton whose two methods pass straight through to this package's ImageLoader
 * singleton, so circle and square loads here get the same placeholders and transforms as
 * everywhere else.
 */
package com.jaldatec.xiucai.utils.glide;

import android.content.Context;
import android.widget.ImageView;

/** Glide loads for the search and star lists; same looks as ImageLoader's. */
public class ImageLoadUtils {
    private static ImageLoadUtils instance;

    public static synchronized ImageLoadUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoadUtils();
        }
        return instance;
    }

    public void loadCircleUrl(Context context, ImageView view, String url) {
        ImageLoader.getInstance().loadCircleUrl(context, view, url);
    }

    public void loadSquareUrl(Context context, ImageView view, String url) {
        ImageLoader.getInstance().loadSquareUrl(context, view, url);
    }
}
