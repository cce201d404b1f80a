package com.jaldatec.xiucai.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

class FeedDetailAcitivity$26
  implements Animator.AnimatorListener
{
  final FeedDetailAcitivity activity;

  FeedDetailAcitivity$26(FeedDetailAcitivity paramFeedDetailAcitivity)
  {
    this.activity = paramFeedDetailAcitivity;
  }
  
  public void onAnimationCancel(Animator paramAnimator) {}
  
  /**
   * When the first stage ends, a second stage runs on at_reward. Its listener hides the view once
   * that stage finishes.
   */
  public void onAnimationEnd(Animator paramAnimator)
  {
    ViewPropertyAnimator.animate(this.activity.at_reward).setDuration(250L
      );
    ViewPropertyAnimator.animate(this.activity.at_reward).alpha(0.0F)
      .setListener(new FeedDetailAcitivity$26$1(this));
  }
  
  public void onAnimationRepeat(Animator paramAnimator) {}
  
  public void onAnimationStart(Animator paramAnimator) {}
}
