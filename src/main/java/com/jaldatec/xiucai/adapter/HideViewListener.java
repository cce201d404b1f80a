package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;

class HideViewListener implements b_2 {
    HideViewListener(FadeOutListener fadeListener) {
        this.fadeListener = fadeListener;
    }

    public void onAnimationStart(a_2 animation) {
    }

    public void onAnimationRepeat(a_2 animation) {
    }

    public void onAnimationEnd(a_2 animation) {
        fadeListener.textView.setVisibility(View.GONE);

    }

    public void onAnimationCancel(a_2 animation) {
    }

    final FadeOutListener fadeListener;
}
