package com.jaldatec.xiucai.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

class TaskDetailAcitivity$25 implements Animator.AnimatorListener {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$25( TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Second stage: after the first animation, at_reward fades to alpha 0. Both calls target the
     * same view's animator, so the 250 ms duration applies to the fade.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ViewPropertyAnimator.animate(this.this$0.at_reward).setDuration(250L);
        ViewPropertyAnimator.animate(this.this$0.at_reward).alpha(0.0F).setListener(new TaskDetailAcitivity$25$1(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
