/*
 * The contract a View must also meet to be flipped by FloorAnimator: a shimmer switch, a start
 * callback and started state, a forwarded listener and a start notice.
 */
package com.weltetia.app.mall.home.floor.cache.animation;

import android.animation.Animator;

public interface AnimatableView {
  void setShimmering(boolean shimmering);

  void setEndCallback(ShimmerDrawer.Callback2 callback);

  boolean isStarted();

  Animator.AnimatorListener getAnimatorListener();

  void notifyAnimationStart();
}
