package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;
import com.nineoldandroids.b.c_2;

class FadeOutListener2 implements b_2 {
	
	final TextView view;
	final FeedListAdapter2 adapter;
	FadeOutListener2(FeedListAdapter2 feedListAdapter,TextView textView) {
		
		adapter = feedListAdapter;
        view = textView;
	}

	public void onAnimationCancel(a_2 animator) {
		
	}

	public void onAnimationEnd(a_2 animator) {
		c_2.a(view).a(250L);
		c_2.a(view).b(0.0F).a(new HideOnAnimationEndListener(this));
	}

	public void onAnimationRepeat(a_2 animator) {
		
	}

	public void onAnimationStart(a_2 animator) {
		
	}
	
}
