package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class HideOnAnimationEndListener implements AnimatorListener {
	
	final FadeOutListener2 parent;
	
	HideOnAnimationEndListener(FadeOutListener2 fadeOutListener) {
		
		 parent = fadeOutListener;
	}

	public void onAnimationCancel(Animator animator) {
		
	}

	public void onAnimationEnd(Animator animator) {
		
		parent.view.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animator animator) {
		
	}

	public void onAnimationStart(Animator animator) {
		
	}
}
