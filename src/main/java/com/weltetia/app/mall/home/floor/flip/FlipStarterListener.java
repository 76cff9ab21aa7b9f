/*
 * Forwards the flip set's start and end to the listener the front Flippable exposes, so its owner
 * hears about the whole sequence rather than each half. The listener is looked up again on every
 * event, so one replaced mid-flip still receives the end. Cancel and repeat are not forwarded.
 */
package com.weltetia.app.mall.home.floor.flip;

import android.animation.Animator;

final class FlipStarterListener implements Animator.AnimatorListener {
    final FlipStarter flipStarter;

    FlipStarterListener(FlipStarter flipStarter) {
        this.flipStarter = flipStarter;
    }

    public final void onAnimationStart(Animator animation) {
        Animator.AnimatorListener originAnimatorListener = ((Flippable) this.flipStarter.frontView).getAnimatorListener();
        if (originAnimatorListener != null) {
            originAnimatorListener.onAnimationStart(animation);
        }
    }

    public final void onAnimationEnd(Animator animation) {
        Animator.AnimatorListener originAnimatorListener = ((Flippable) this.flipStarter.frontView).getAnimatorListener();
        if (originAnimatorListener != null) {
            originAnimatorListener.onAnimationEnd(animation);
        }
    }

    public final void onAnimationCancel(Animator animation) {
    }

    public final void onAnimationRepeat(Animator animation) {
    }
}
