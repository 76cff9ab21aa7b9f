/*
 * Bridges the view's start callback to FloorAnimator: when onStart fires, the stored flip action
 * runs right away.
 */
package com.weltetia.app.mall.home.floor.cache.animation;

final class StartCallback implements ShimmerDrawer.Callback2 {
  final FloorAnimator animator;
  final Runnable action;

  StartCallback(final FloorAnimator animator, final Runnable action) {
    this.animator = animator;
    this.action = action;
  }

  @Override
  public final void onStart() {
    this.action.run();
  }
}
