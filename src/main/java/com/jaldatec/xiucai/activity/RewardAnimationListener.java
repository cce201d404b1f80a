/*
 * Chains the tip price animation. When the first animation on at_reward ends, a 250 ms fade to
 * transparent starts, and RewardHideListener hides the view when that fade ends. The start, repeat
 * and cancel callbacks do nothing.
 */
package com.jaldatec.xiucai.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * 看图打赏中的动画执行
 */
class RewardAnimationListener implements Animator.AnimatorListener {
	final TeeDetailAcitivity activity;

	RewardAnimationListener(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		ViewPropertyAnimator.animate(activity.at_reward)
				.setDuration(250L);
		// Passing this object lets RewardHideListener reach the activity through it.
		ViewPropertyAnimator.animate(activity.at_reward)
				.alpha(0.0F).setListener(new RewardHideListener(this));
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
