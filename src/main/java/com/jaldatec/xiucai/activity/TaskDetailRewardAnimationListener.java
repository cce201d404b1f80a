/*
 * Fades out the reward view after its first animation ends. It sets a 250 ms duration on
 * at_reward's animator, starts a fade to alpha 0, and hands over to a listener that hides the view
 * when the fade ends.
 */
package com.jaldatec.xiucai.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

class TaskDetailRewardAnimationListener implements Animator.AnimatorListener {
    final TaskDetailAcitivity activity;

    TaskDetailRewardAnimationListener( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The duration is set on the same view animator before the alpha call, so the fade runs
        // for 250 ms.
        ViewPropertyAnimator.animate(this.activity.at_reward).setDuration(250L);
        ViewPropertyAnimator.animate(this.activity.at_reward).alpha(0.0F).setListener(new TaskDetailRewardHideListener(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
