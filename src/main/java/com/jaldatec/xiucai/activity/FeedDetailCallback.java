package com.jaldatec.xiucai.activity;

/**
 * Owner of the FeedDetailAcitivity detail helpers (FeedMenuClickListener, CircleClickListener,
 * VoicePlayClickListener, VideoClickListener, UserNameSpan, TopicSpan, EvaluationClickListener): it
 * hands them the detail screen whose fields they read and write.
 */
class FeedDetailCallback {
	final FeedDetailAcitivity activity;

	FeedDetailCallback(FeedDetailAcitivity activity) {
		this.activity = activity;
	}
}
