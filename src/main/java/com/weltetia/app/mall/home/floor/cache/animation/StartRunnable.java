/*
 * Builds and starts one flip on the target view. The view's shimmer is switched on first. Then
 * come rotate-out (rotationX 0 to 90) and rotate-in (90 to 0), with alpha 0 to 1 and translationY
 * from minus the height to 0, and finally the shimmer sweep. All are chained in one AnimatorSet
 * stored on the FloorAnimator.
 */
package com.weltetia.app.mall.home.floor.cache.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class StartRunnable implements Runnable { 
  final FloorAnimator animator;
  final View targetView;

  StartRunnable(final FloorAnimator animator, final View view) {
    this.animator = animator;
    this.targetView = view;
  }

  @Override
  public final void run() {
    // 开始闪光动画
    ((AnimatableView) this.targetView).setShimmering(true);

    // The height is read once here. A view not yet laid out has height 0, so the slide and the
    // pivot move have no effect.
    int animateHeight = this.targetView.getHeight();
    // 绕X轴翻转动画
    this.animator.rotateOutAnimator = ObjectAnimator.ofFloat(this.targetView, "rotationX", 0, 90);
    this.animator.rotateInAnimator = ObjectAnimator.ofFloat(this.targetView, "rotationX", 90, 0);
    this.animator.alphaAnimator = ObjectAnimator.ofFloat(this.targetView, "alpha", 0, 1);
    this.animator.translateAnimator = ObjectAnimator.ofFloat(this.targetView, "translationY", -animateHeight, 0);
    this.animator.rotateOutAnimator.setDuration(this.animator.rotateOutDuration);
    this.animator.rotateInAnimator.setDuration(this.animator.rotateInDuration);
    this.animator.alphaAnimator.setDuration(this.animator.rotateInDuration);
    this.animator.translateAnimator.setDuration(this.animator.rotateInDuration);
    this.animator.rotateOutAnimator.addListener(new RotateListener(this.animator, this.targetView, animateHeight));
    // 闪光动画
    this.animator.shimmerAnimator = ObjectAnimator.ofFloat(this.targetView, "gradientX",
            0, this.targetView.getWidth());
    this.animator.shimmerAnimator.setDuration(this.animator.shimmerDuration);
    this.animator.shimmerAnimator.addListener(new ShimmerEndListener(this.animator, this.targetView));
    // 动画组
    this.animator.animatorSet = new AnimatorSet();
    // Order: rotate-out, then rotate-in together with alpha and slide, then shimmer. With default
    // durations at scale 1, that is 500 + 1000 + 600 = 2100 ms.
    this.animator.animatorSet.play(this.animator.rotateInAnimator).with(this.animator.alphaAnimator);
    this.animator.animatorSet.play(this.animator.rotateInAnimator).with(this.animator.translateAnimator);
    this.animator.animatorSet.play(this.animator.rotateOutAnimator).before(this.animator.rotateInAnimator);
    this.animator.animatorSet.play(this.animator.rotateInAnimator).before(this.animator.shimmerAnimator);
    this.animator.animatorSet.setStartDelay(this.animator.startDelay);
    this.animator.animatorSet.addListener(new StartListener(this));
    this.animator.animatorSet.start();
  }
}
