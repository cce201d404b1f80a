/*
 * Second stage of the tip label animation. When the fade-in to full opacity ends, it fades the
 * label back to transparent over 250 ms. It then hands off to TipFadeOutListener, which hides the
 * label.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

class TipFadeInListener implements Animator.AnimatorListener {
	final TopicFeedAdapter adapter;
	final TextView tipView;

	TipFadeInListener(TopicFeedAdapter adapter, TextView tipView) {
		this.adapter = adapter;
		this.tipView = tipView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Both calls reach the same per-view animator, so the duration set here applies to the
		// alpha animation chained next.
		ViewPropertyAnimator.animate(tipView).setDuration(250L);
		ViewPropertyAnimator.animate(tipView).alpha(0.0F).setListener(new TipFadeOutListener(this));
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
