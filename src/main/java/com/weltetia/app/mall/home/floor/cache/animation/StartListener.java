/*
 * Listens on the whole animator set. It forwards set start and end to the view's own listener when
 * there is one, notifies the view after start, and restores the view's transform at the end.
 */
package com.weltetia.app.mall.home.floor.cache.animation;

import android.animation.Animator;

final class StartListener implements Animator.AnimatorListener { 
  final StartRunnable parent;

  StartListener(final StartRunnable parent) {
    this.parent = parent;
  }

  @Override
  public final void onAnimationStart(final Animator animation) {
    Animator.AnimatorListener listener = ((AnimatableView) this.parent.targetView)
            .getAnimatorListener();
    if (listener != null) {
      listener.onAnimationStart(animation);
    }
    ((AnimatableView) this.parent.targetView).notifyAnimationStart();
  }

  @Override
  public final void onAnimationRepeat(final Animator animation) {
  }

  @Override
  public final void onAnimationEnd(final Animator animation) {
    // Undoes the bottom pivot set by RotateListener and any leftover rotation or offset, then
    // nulls rotateInAnimator so isAnimating turns false. cancel() calls end(), so this also runs
    // on cancel.
    this.parent.targetView.setRotationX(0);
    this.parent.targetView.setTranslationY(0);
    this.parent.targetView.setPivotY(0);
    this.parent.animator.rotateInAnimator = null;

    Animator.AnimatorListener listener = ((AnimatableView) this.parent.targetView)
            .getAnimatorListener();
    if (listener != null) {
      listener.onAnimationEnd(animation);
    }
  }

  @Override
  public final void onAnimationCancel(final Animator animation) {
  }
}
