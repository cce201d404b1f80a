package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;
import com.nineoldandroids.b.c_2;

class FadeOutStartListener implements b_2 {
    final FeedAdapter adapter;
    final TextView textView;

    FadeOutStartListener(FeedAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(a_2 animator) {
    }

    @Override
    public void onAnimationRepeat(a_2 animator) {
    }

    /**
     * When the first animation ends, this starts a second one on the same text view. That second
     * animation's listener hides the view when it ends.
     */
    @Override
    public void onAnimationEnd(a_2 animator) {
        c_2.a(textView).a(250L);
        c_2.a(textView).b(0.0F).a(new HideViewAnimationListener(this));
    }

    @Override
    public void onAnimationCancel(a_2 animator) {}
}
