package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;

class HideOnAnimationEndListener implements b_2 {
	
	final FadeOutListener2 parent;
	
	HideOnAnimationEndListener(FadeOutListener2 fadeOutListener) {
		
		 parent = fadeOutListener;
	}

	public void onAnimationCancel(a_2 animator) {
		
	}

	public void onAnimationEnd(a_2 animator) {
		
		parent.view.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(a_2 animator) {
		
	}

	public void onAnimationStart(a_2 animator) {
		
	}
}
