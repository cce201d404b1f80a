/*
 * Ends the reward animation. Once the fade-out started by FeedDetailRewardAnimationListener
 * finishes, it removes at_reward from layout; its other callbacks do nothing.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import com.nineoldandroids.animation.Animator;

class FeedDetailRewardHideListener
  implements Animator.AnimatorListener
{
  /**
   * The activity and its at_reward view are reached through this parent listener.
   */
  final FeedDetailRewardAnimationListener parent;

  FeedDetailRewardHideListener(FeedDetailRewardAnimationListener parent)
  {
    this.parent = parent;
  }
  
  public void onAnimationCancel(Animator animation)
  {
  }
  
  /**
   * Hides the reward view after the final stage.
   */
  public void onAnimationEnd(Animator animation)
  {
    this.parent.activity.at_reward.setVisibility(View.GONE);
  }
  
  public void onAnimationRepeat(Animator animation)
  {
  }
  
  public void onAnimationStart(Animator animation)
  {
  }
}
