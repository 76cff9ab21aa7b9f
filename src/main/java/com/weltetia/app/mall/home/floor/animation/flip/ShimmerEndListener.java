/*
 * When the shimmer, the last stage, ends, this clears the owner's shimmer animator and animator
 * set. After that, isAnimating no longer sees the shimmer and cancel has no set to end.
 */
package com.weltetia.app.mall.home.floor.animation.flip;

import android.animation.Animator;

class ShimmerEndListener implements Animator.AnimatorListener {

    final FlipAnimator owner;

    ShimmerEndListener(FlipAnimator animator) {
        this.owner = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.shimmerAnimator = null;
        owner.animatorSet = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Do nothing
    }

}
