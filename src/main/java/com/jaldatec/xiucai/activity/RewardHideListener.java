/*
 * Last step of the tip animation: when the fade started by RewardAnimationListener ends, at_reward
 * is set to GONE so the transparent view no longer takes layout space. The other callbacks do
 * nothing.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * 看图打赏中的动画执行,隐藏价格
 */
class RewardHideListener implements Animator.AnimatorListener {
	final RewardAnimationListener parent;
	
	RewardHideListener(RewardAnimationListener parentValue) {
		parent = parentValue;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The activity is reached through the parent listener's field.
		parent.activity.at_reward.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
