package com.jaldatec.xiucai.activity;

/**
 * Owner of the TeeDetailAcitivity option helpers (TopDialogClickListener, RecommendDialogClickListener,
 * OrderClickListener, BuyClosed/BuyReviewingClickListener, LevelInfoClickListener, ImagePreviewClickListener,
 * UserNameSpan): it hands them the detail screen whose fields they read and write.
 */
class FeedOptionsListener {
	final TeeDetailAcitivity activity;

	FeedOptionsListener(TeeDetailAcitivity activity) {
		this.activity = activity;
	}
}
