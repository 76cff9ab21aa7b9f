/*
 * Listens to the whole flip set. At start, it forwards the event to the view's own listener and
 * then tells the view the flip-and-flash sequence has begun. At end, it puts rotation, translation
 * and pivot back to rest, clears the owner's rotateOutAnimator and forwards the end event.
 */
package com.weltetia.app.mall.home.floor.animation.flip;

import android.animation.Animator;

import com.weltetia.app.mall.home.floor.animation.shimmer.Shimmerable;

class FlipEndListener implements Animator.AnimatorListener {

    final FlipRunnable parent;

    FlipEndListener(FlipRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Animator.AnimatorListener listener = ((Shimmerable) parent.view).getAnimatorListener();

        if (listener != null) {
            listener.onAnimationStart(animation);
        }
        ((FlipAnimatable) parent.view).onFlipperAndFlashAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.view.setRotationX(0f);
        parent.view.setTranslationY(0f);
        parent.view.setPivotY(0);
        // Clearing this field lets isAnimating stop counting the rotate-out stage.
        parent.owner.rotateOutAnimator = null;

        Animator.AnimatorListener listener = ((Shimmerable) parent.view).getAnimatorListener();
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Do nothing
    }
}
