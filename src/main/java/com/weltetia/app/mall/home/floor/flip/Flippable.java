/*
 * Lists what FlipAnimator needs from a view: whether it may flip, whether it is ready (with a
 * finish callback if not), an animating flag, and a listener for the sequence's start and end.
 */
package com.weltetia.app.mall.home.floor.flip;

import android.animation.Animator;

import com.weltetia.app.mall.home.floor.cache.animation.ShimmerDrawer;

public interface Flippable {
    void addAnimatorListener(Animator.AnimatorListener animatorListener);

    void addFlipFinishListener(ShimmerDrawer.Callback2 finishListener);

    Animator.AnimatorListener getAnimatorListener();

    boolean isFinished();

    boolean isFlippable();

    void setAnimating(boolean animating);
}
