/*
 * Caches a grid row's three cell views, kept as the row's tag for reuse.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;

class ImageGridViewHolder {
	ImageView firstView;
	ImageView secondView;
	ImageView thirdView;
	final ImageGridAdapter4 adapter;

	ImageGridViewHolder(ImageGridAdapter4 adapter) {
		this.adapter = adapter;
	}
}
