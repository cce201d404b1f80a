package com.jaldatec.xiucai.activity;

import android.view.View;
import com.nineoldandroids.animation.Animator;

class TaskDetailAcitivity$25$1 implements Animator.AnimatorListener {
    final TaskDetailAcitivity$25 this$1;

    TaskDetailAcitivity$25$1(TaskDetailAcitivity$25 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Once the fade-out ends, at_reward is set to GONE (8) so the invisible view no longer takes
     * up layout.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.this$1.this$0.at_reward.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
