/*
 * Couples the guide animator's lifecycle to touch handling: on start it blocks and intercepts
 * touch on the owner's root layout, and on end it restores it; cancel and repeat do nothing.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.animation.Animator;

class GuideAnimatorListener implements Animator.AnimatorListener {
  final FloorXViewGuide owner;

  GuideAnimatorListener(FloorXViewGuide owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    owner.setTouchIntercept(true);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.setTouchIntercept(false);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
