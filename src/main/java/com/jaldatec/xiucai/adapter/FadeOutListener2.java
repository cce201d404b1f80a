package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewPropertyAnimator;

class FadeOutListener2 implements AnimatorListener {
	
	final TextView view;
	final FeedListAdapter2 adapter;
	FadeOutListener2(FeedListAdapter2 feedListAdapter,TextView textView) {
		
		adapter = feedListAdapter;
        view = textView;
	}

	public void onAnimationCancel(Animator animator) {
		
	}

	public void onAnimationEnd(Animator animator) {
		// ViewPropertyAnimator.animate returns the animator bound to this view, so the 250 ms
		// duration set here applies to the alpha fade started on the next line.
		ViewPropertyAnimator.animate(view).setDuration(250L);
		ViewPropertyAnimator.animate(view).alpha(0.0F).setListener(new HideOnAnimationEndListener(this));
	}

	public void onAnimationRepeat(Animator animator) {
		
	}

	public void onAnimationStart(Animator animator) {
		
	}
	
}
