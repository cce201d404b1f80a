/*
 * Second stage of a text fade. When the first animation on the given text view ends, this starts a
 * fade to transparent, and HideViewListener then hides the view.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewPropertyAnimator;

class FadeOutListener implements AnimatorListener {
    FadeOutListener(FindCircleAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // animate() returns the same animator for this view, so the 250 ms set here applies to the
        // alpha fade started next.
        ViewPropertyAnimator.animate(textView).setDuration(250L);
        ViewPropertyAnimator.animate(textView).alpha(0.0F).setListener(new HideViewListener(this));
    }

    public void onAnimationCancel(Animator animation) {
    }

    final TextView textView;

    final FindCircleAdapter adapter;
}
