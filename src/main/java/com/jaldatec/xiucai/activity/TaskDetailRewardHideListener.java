/*
 * Final step of the reward animation chain. When the fade to transparent ends, it sets at_reward
 * to GONE, so the invisible view stops taking layout space. It reaches the activity through the
 * parent listener's field.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import com.nineoldandroids.animation.Animator;

class TaskDetailRewardHideListener implements Animator.AnimatorListener {
    final TaskDetailRewardAnimationListener parent;

    TaskDetailRewardHideListener(TaskDetailRewardAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.parent.activity.at_reward.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
