/*
 * Listener for the rotate-out phase; it moves the view's pivot between the two halves of the flip.
 */
package com.weltetia.app.mall.home.floor.cache.animation;

import android.animation.Animator;
import android.view.View;

final class RotateListener implements Animator.AnimatorListener {
  final FloorAnimator animator;
  final View view;
  final int height;

  RotateListener(final FloorAnimator animator, final View view,
                 final int height) {
    this.animator = animator;
    this.view = view;
    this.height = height;
  }

  @Override
  public final void onAnimationStart(final Animator animator) {
    // Clears rotation and offset and pins the pivot to the top edge, so the view turns away around
    // its top.
    this.view.setRotationX(0);
    this.view.setTranslationY(0);
    this.view.setPivotY(0);
  }

  @Override
  public final void onAnimationRepeat(final Animator animation) {
  }

  @Override
  public final void onAnimationEnd(final Animator animation) {
    // The rotate-in then turns around the bottom edge, using the height captured when the flip was
    // built.
    this.view.setPivotY(this.height);
    this.animator.rotateOutAnimator = null;
  }

  @Override
  public final void onAnimationCancel(final Animator animation) {
  }
}
