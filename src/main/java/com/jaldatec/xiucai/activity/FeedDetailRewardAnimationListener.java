/*
 * Chains a fade-out after the reward animation. When it ends, at_reward fades to alpha 0 over 250
 * ms, with a FeedDetailRewardHideListener built from this listener attached to the fade.
 */
package com.jaldatec.xiucai.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

class FeedDetailRewardAnimationListener
  implements Animator.AnimatorListener
{
  final FeedDetailAcitivity activity;

  FeedDetailRewardAnimationListener(FeedDetailAcitivity activity)
  {
    this.activity = activity;
  }
  
  public void onAnimationCancel(Animator animation) {}
  
  public void onAnimationEnd(Animator animation)
  {
    // The 250 ms duration is set on the animator for at_reward before the alpha change is
    // requested.
    ViewPropertyAnimator.animate(this.activity.at_reward).setDuration(250L
      );
    ViewPropertyAnimator.animate(this.activity.at_reward).alpha(0.0F)
      .setListener(new FeedDetailRewardHideListener(this));
  }
  
  public void onAnimationRepeat(Animator animation) {}
  
  public void onAnimationStart(Animator animation) {}
}
