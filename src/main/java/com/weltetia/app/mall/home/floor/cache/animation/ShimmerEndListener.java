/*
 * Ends the shimmer phase, which is the last phase in the set. It switches shimmer off, redraws the
 * view and clears the shimmer and set fields, so cancel has nothing left to end.
 */
package com.weltetia.app.mall.home.floor.cache.animation;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

final class ShimmerEndListener implements Animator.AnimatorListener { 
  final FloorAnimator animator;
  final View view;

  ShimmerEndListener(final FloorAnimator animator, final View view) {
    this.animator = animator;
    this.view = view;
  }

  @Override
  public final void onAnimationStart(final Animator animation) {
  }

  @Override
  public final void onAnimationRepeat(final Animator animation) {
  }

  @Override
  public final void onAnimationEnd(final Animator animation) {
    // 关闭shimmer动画
    ((AnimatableView) this.view).setShimmering(false);

    // postInvalidateOnAnimation exists only from API 16, so older devices fall back to
    // postInvalidate.
    if (Build.VERSION.SDK_INT < 16) {
      this.view.postInvalidate();
    }
    else {
      this.view.postInvalidateOnAnimation();
    }
    this.animator.shimmerAnimator = null;
    this.animator.animatorSet = null;
  }

  @Override
  public final void onAnimationCancel(final Animator animation) {
  }
}
