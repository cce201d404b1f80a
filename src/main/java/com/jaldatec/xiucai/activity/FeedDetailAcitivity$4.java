package com.jaldatec.xiucai.activity;

/**
 * Owner of the detail-menu and image listeners $4$1 (full menu), $4$2 (delete only), $4$3 (pin only),
 * $4$10 (first image) and $4$11 (image grid): it hands them the detail screen whose fields they read.
 */
class FeedDetailAcitivity$4 {
	final FeedDetailAcitivity activity;

	FeedDetailAcitivity$4(FeedDetailAcitivity activity) {
		this.activity = activity;
	}
}
