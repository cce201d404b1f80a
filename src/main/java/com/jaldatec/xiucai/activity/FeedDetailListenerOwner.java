package com.jaldatec.xiucai.activity;

/**
 * Owner of the detail-menu and image listeners FeedDetailFullMenuClickListener (full menu),
 * FeedDetailDeleteMenuClickListener (delete only), FeedDetailPinMenuClickListener (pin only),
 * FeedDetailFirstImageClickListener (first image) and FeedDetailGridImageClickListener
 * (image grid): it hands them the detail screen whose fields they read.
 */
class FeedDetailListenerOwner {
	final FeedDetailAcitivity activity;

	FeedDetailListenerOwner(FeedDetailAcitivity activity) {
		this.activity = activity;
	}
}
