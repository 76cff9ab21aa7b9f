/*
 * Relays each Animator lifecycle callback to the carousel's mAnimatorListener and does nothing
 * when that field is null. The field is read afresh on every callback, so a listener set or
 * cleared on the carousel later takes effect for animations this forwarder is already attached to.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;

class AnimatorForwarder implements Animator.AnimatorListener {

    final MallFloor_ScaleCarouseFigureView carousel;

    AnimatorForwarder(MallFloor_ScaleCarouseFigureView mallFloor_ScaleCarouseFigureView) {

        this.carousel = mallFloor_ScaleCarouseFigureView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (carousel.mAnimatorListener != null) {
            carousel.mAnimatorListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (carousel.mAnimatorListener != null) {
            carousel.mAnimatorListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (carousel.mAnimatorListener != null) {
            carousel.mAnimatorListener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (carousel.mAnimatorListener != null) {
            carousel.mAnimatorListener.onAnimationRepeat(animation);
        }
    }
}
