/*
 * Keeps one lazily created instance behind a synchronized getInstance; loadResource hands the
 * resource id to a Glide request bound to the given context, which draws it into the view.
 */
package com.jaldatec.xiucai.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads drawable resources (the design backgrounds and product outlines) through Glide. */
public class GlideLoader {
    private static GlideLoader instance;

    public static synchronized GlideLoader getInstance() {
        if (instance == null) {
            instance = new GlideLoader();
        }
        return instance;
    }

    public void loadResource(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }
}
