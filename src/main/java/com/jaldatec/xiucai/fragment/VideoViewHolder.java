/*
 * Holds a video tile's child views so VideoGridAdapter can rebind a recycled tile without looking
 * them up again.
 */
package com.jaldatec.xiucai.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.view.RecyclingImageView;

class VideoViewHolder {
    RecyclingImageView image;
    ImageView playIcon;
    TextView durationView, sizeView;
    final VideoGridAdapter adapter;

    VideoViewHolder(VideoGridAdapter videogridadapter) {
        adapter = videogridadapter;
    }
}
