/*
 * Final stage of the tip label animation. When the fade-out ends, it sets the parent
 * TipFadeInListener's label to GONE, so the label stops taking layout space.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class TipFadeOutListener implements Animator.AnimatorListener {
	final TipFadeInListener parent;

	TipFadeOutListener(TipFadeInListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		parent.tipView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
