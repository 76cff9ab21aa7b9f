/*
 * Runs the floor flip: once the target view reports its shimmer started, StartRunnable builds the
 * phases and stores each animator in these package-private fields. The listener classes null those
 * fields as each phase ends, which is how isAnimating and cancel see the current state.
 */
package com.weltetia.app.mall.home.floor.cache.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.weltetia.app.mall.home.floor.common.FloorScheduler;

/**
 * 楼层翻转动画
 */
public final class FloorAnimator {
  ObjectAnimator translateAnimator;
  ObjectAnimator alphaAnimator;
  ObjectAnimator rotateOutAnimator;
  ObjectAnimator rotateInAnimator;
  ObjectAnimator shimmerAnimator;
  AnimatorSet animatorSet;

  /**
   * 过渡动画时长
   */
  long rotateOutDuration = 500;
  /**
   * 翻入动画时长
   */
  long rotateInDuration = 1000;
  /**
   * shimmer动画时长
   */
  long shimmerDuration = 600;
  long startDelay = 0;

  public FloorAnimator() {
    // Durations are divided by the global scale. At scale 2, 500, 1000 and 600 become 250, 500 and
    // 300 ms, and the delay becomes 300. At scale 1 the delay stays 0.
    if (FloorScheduler.animatorDurationScale != 1.0f) {
      rotateOutDuration /= FloorScheduler.animatorDurationScale;
      rotateInDuration /= FloorScheduler.animatorDurationScale;
      shimmerDuration /= FloorScheduler.animatorDurationScale;
      startDelay = (long) (600 / FloorScheduler.animatorDurationScale);
    }
  }

  /**
   * 翻转动画
   */
  public final <V extends View & AnimatableView> void start(final V view) {
    // A second start while any phase is running is ignored.
    if (view != null && !isAnimating()) {
      final Runnable action = new StartRunnable(this, view);
      if (!view.isStarted()) { // 异步动画
        view.setEndCallback(new StartCallback(this, action));
      } else { // 同步动画
        action.run();
      }
    }
  }

  /**
   * 立刻结束
   */
  public final void cancel() {
    if (animatorSet != null) {
      // end() jumps every phase to its end, so the end listeners still run and clear the fields.
      animatorSet.end();
    }
  }

  public final boolean isAnimating() {
    return (rotateOutAnimator != null && rotateOutAnimator.isRunning())
            || (rotateInAnimator != null && rotateInAnimator.isRunning())
            || (shimmerAnimator != null && shimmerAnimator.isRunning());
  }

}
