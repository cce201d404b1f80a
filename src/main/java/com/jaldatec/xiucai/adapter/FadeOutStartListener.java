/*
 * Animator listener that fades the given TextView once an earlier animation ends. When that
 * animation finishes, it starts a fade to full transparency and hands off to
 * HideViewAnimationListener, which then hides the view.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewPropertyAnimator;

class FadeOutStartListener implements AnimatorListener {
    final FeedAdapter adapter;
    final TextView textView;

    FadeOutStartListener(FeedAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The duration is set on textView's animator before the alpha fade is requested.
        ViewPropertyAnimator.animate(textView).setDuration(250L);
        ViewPropertyAnimator.animate(textView).alpha(0.0F).setListener(new HideViewAnimationListener(this));
    }

    @Override
    public void onAnimationCancel(Animator animator) {}
}
