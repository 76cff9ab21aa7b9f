/*
 * Plays a one-shot flip on a view: it turns away about its top edge, then swings back about its
 * bottom edge while sliding down from one view-height above and fading in, and then a shimmer
 * strip sweeps across it. start wraps the work in a FlipRunnable and runs it at once if the view
 * is set up; otherwise a SetupCallbackAdapter runs it when setup completes. The runnable and the
 * listeners share this object's animator fields, and each listener nulls its stage's field when
 * that stage ends. isAnimating reads those fields.
 */
package com.weltetia.app.mall.home.floor.animation.flip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerAnimators;
import com.weltetia.app.mall.home.floor.animation.shimmer.Shimmerable;

public class FlipAnimator {

    //  动画时间
    private long rotateInDuration = 500;
    private long rotateOutDuration = 1000;
    private long shimmerDuration = 600;

    public FlipAnimator() {
        // Durations are divided by the shared scale. For example, scale 2 gives 250, 500 and 300
        // ms plus a 300 ms start delay; at scale 1 the start delay stays 0.
        if (AnimationBinder.scale != 1.0F) {
            rotateInDuration = (long) (rotateInDuration / AnimationBinder.scale);
            rotateOutDuration = (long) (rotateOutDuration / AnimationBinder.scale);
            shimmerDuration = (long) (shimmerDuration / AnimationBinder.scale);
            startDelay = (long) (600.0F / AnimationBinder.scale);
        }
    }

    //持有的 3D ObjectAnimator 动画实例
    ObjectAnimator rotateInAnimator;
    ObjectAnimator rotateOutAnimator;
    ObjectAnimator translateAnimator;
    ObjectAnimator alphaAnimator;
    ObjectAnimator shimmerAnimator;

    long startDelay = 0;

    //持有的 AnimatorSet 实例
    AnimatorSet animatorSet;

    /**
     *  开始执行动画
     * @param view 动画作用的控件
     * @param <V> 实现了 FlipAnimatable 的控件
     */
    public <V extends View & FlipAnimatable> void start(V view) {
        // A null view is ignored, and so is a second start while the rotate or shimmer stage is
        // running.
        if (view == null || isAnimating()) {
            return;
        }
        // 真正执行的动画，使用 Runnable 代替
        Runnable action = new FlipRunnable(this, view);

        if (!((Shimmerable) view).isSetUp()) {
            ((Shimmerable) view).setAnimationSetupCallback(new SetupCallbackAdapter(this, action));
        } else {
            action.run();
        }

    }

    final <V extends View & FlipAnimatable> void prepareAnimators(V view) {
        int height = view.getHeight();

        // 声明四个 ObjectAnimator
        rotateInAnimator = ObjectAnimator.ofFloat(view, "rotationX", 0, 90);
        rotateOutAnimator = ObjectAnimator.ofFloat(view, "rotationX", 90, 0);
        alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        // The slide starts one full view height above the view's place, read at build time. A view
        // of height 0 gets no slide.
        translateAnimator = ObjectAnimator.ofFloat(view, "translationY", -height, 0);

        // 设置动画的执行时间
        rotateInAnimator.setDuration(rotateInDuration);
        rotateOutAnimator.setDuration(rotateOutDuration);
        alphaAnimator.setDuration(rotateOutDuration);
        translateAnimator.setDuration(rotateOutDuration);

        rotateInAnimator.addListener(new FlipStartListener(this, view, height));
    }

    final <V extends View & FlipAnimatable> void prepareShimmer(V view) {
        shimmerAnimator = ShimmerAnimators.createShimmer(view, shimmerDuration,
                new ShimmerEndListener(this));
    }

    /**
     * 取消动画
     */
    public void cancel() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    /**
     * 判断是否正在执行动画
     */
    public boolean isAnimating() {
        return (rotateInAnimator != null && rotateInAnimator.isRunning())
                || (rotateOutAnimator != null && rotateOutAnimator.isRunning())
                || (shimmerAnimator != null && shimmerAnimator.isRunning());
    }

}
