package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;
import com.nineoldandroids.b.c_2;

class FadeOutListener implements b_2 {
    FadeOutListener(FindCircleAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    public void onAnimationStart(a_2 animation) {
    }

    public void onAnimationRepeat(a_2 animation) {
    }

    public void onAnimationEnd(a_2 animation) {
        c_2.a(textView).a(250L);
        c_2.a(textView).b(0.0F).a(new HideViewListener(this));
    }

    public void onAnimationCancel(a_2 animation) {
    }

    final TextView textView;

    final FindCircleAdapter adapter;
}
