package com.jaldatec.xiucai.activity;

import android.view.View;
import com.nineoldandroids.animation.Animator;

class FeedDetailAcitivity$26$1
  implements Animator.AnimatorListener
{
  final FeedDetailAcitivity$26 parent;

  FeedDetailAcitivity$26$1(FeedDetailAcitivity$26 param26)
  {
    this.parent = param26;
  }
  
  public void onAnimationCancel(Animator paramAnimator)
  {
  }
  
  /**
   * Hides the reward view after the final stage; 8 is View.GONE.
   */
  public void onAnimationEnd(Animator paramAnimator)
  {
    this.parent.activity.at_reward.setVisibility(View.GONE);
  }
  
  public void onAnimationRepeat(Animator paramAnimator)
  {
  }
  
  public void onAnimationStart(Animator paramAnimator)
  {
  }
}
