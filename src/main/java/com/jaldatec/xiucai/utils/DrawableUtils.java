/*
 * Builds a new rectangle drawable on each call, with a solid fill, a one-pixel border in the given
 * color and the given corner radius in pixels.
 */
package com.jaldatec.xiucai.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    public static GradientDrawable createBorderDrawable(int background, int border, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(background);
        gradientDrawable.setStroke(1, border);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }
}
