/*
 * Second stage of the fade chain started by FadeOutStartListener. When the alpha fade ends, it
 * sets that listener's TextView to GONE.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class HideViewAnimationListener implements AnimatorListener {
    final FadeOutStartListener outerListener;

    HideViewAnimationListener(FadeOutStartListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE removes the view from layout as well as from sight. This chain leaves its alpha at
        // 0.
        outerListener.textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
