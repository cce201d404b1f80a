package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;

class HideViewAnimationListener implements b_2 {
    final FadeOutStartListener outerListener;

    HideViewAnimationListener(FadeOutStartListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onAnimationStart(a_2 animator) {
    }

    @Override
    public void onAnimationRepeat(a_2 animator) {
    }

    @Override
    public void onAnimationEnd(a_2 animator) {
        // GONE rather than INVISIBLE, so the text view also stops taking layout space.
        outerListener.textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(a_2 animator) {
    }
}
