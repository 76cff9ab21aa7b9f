package com.weltetia.app.mall.settlement.address;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view may be null, because clearViewAnimation ignores null.
 */
final class ClearAnimationListener
  implements Animation.AnimationListener
{
  final View view;

  ClearAnimationListener(View paramView)
  {
    this.view = paramView;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    JumpAnimationHelper.clearViewAnimation(this.view);
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
