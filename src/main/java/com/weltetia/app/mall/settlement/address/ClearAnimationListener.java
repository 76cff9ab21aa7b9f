/*
 * Animation listener that clears its view's animation once the animation ends; start and repeat
 * events do nothing.
 */
package com.weltetia.app.mall.settlement.address;

import android.view.View;
import android.view.animation.Animation;

final class ClearAnimationListener
  implements Animation.AnimationListener
{
  final View view;

  ClearAnimationListener(View view)
  {
    this.view = view;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    // The helper skips a null view, so a listener built with null is harmless.
    JumpAnimationHelper.clearViewAnimation(this.view);
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
