/*
 * Last stage of the fade started by FadeOutListener: once alpha reaches zero, the text view is set
 * to GONE so it stops taking layout space.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class HideViewListener implements AnimatorListener {
    HideViewListener(FadeOutListener fadeListener) {
        this.fadeListener = fadeListener;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        fadeListener.textView.setVisibility(View.GONE);

    }

    public void onAnimationCancel(Animator animation) {
    }

    final FadeOutListener fadeListener;
}
