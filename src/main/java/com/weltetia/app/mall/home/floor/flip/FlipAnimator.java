/*
 * Flips between two Flippable views: the front turns away to reveal the back, then turns back
 * after a pause. flip checks both views, then runs a FlipStarter at once, or defers it through
 * FlipCallback until the front reports it is finished. FlipStarter fills this object's
 * package-visible animator fields, and the flip listeners set them back to null as each half ends.
 * isAnimating reads those fields, so a new flip is ignored while a rotation is started.
 */
package com.weltetia.app.mall.home.floor.flip;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.weltetia.app.mall.home.floor.common.FloorScheduler;

public final class FlipAnimator {
    ObjectAnimator backFadeIn;
    ObjectAnimator backFadeOut;
    ObjectAnimator backRotateIn;
    ObjectAnimator backRotateOut;
    ObjectAnimator backSlideIn;
    ObjectAnimator backSlideOut;
    /**
     * Timings in milliseconds, shared by every animator FlipStarter builds.
     */
    private long baseDuration = 1000L;
    long duration = baseDuration;
    long finalDelay = 2000L;
    AnimatorSet flipSet;
    ObjectAnimator frontFadeIn;
    ObjectAnimator frontFadeOut;
    ObjectAnimator frontRotateIn;
    ObjectAnimator frontRotateOut;
    ObjectAnimator frontSlideIn;
    ObjectAnimator frontSlideOut;
    long startDelay = 1200L;

    /**
     * A global duration scale other than 1 divides every timing by it; for example, scale 2 turns
     * 1000, 2000 and 1200 into 500, 1000 and 600.
     */
    public FlipAnimator() {
        if (FloorScheduler.animatorDurationScale != 1.0f) {
            baseDuration = (long) (1000.0f / FloorScheduler.animatorDurationScale);
            duration = baseDuration;
            finalDelay = (long) (2000.0f / FloorScheduler.animatorDurationScale);
            startDelay = (long) (1200.0f / FloorScheduler.animatorDurationScale);
        }
    }

    /**
     * With no back view, the front's listener gets an immediate end with a null animator. If the
     * front is flippable and the back is either flippable or no listener is set, a flip starts.
     * Otherwise the listener again gets an immediate end. A flip skipped because one is already
     * running notifies no one.
     */
    public final <V extends View & Flippable> void flip(V frontView, V backView) {
        if (frontView != null) {
            Animator.AnimatorListener originAnimatorListener = ((Flippable) frontView).getAnimatorListener();
            if (backView == null && originAnimatorListener != null) {
                originAnimatorListener.onAnimationEnd(null);
            } else if (((Flippable) frontView).isFlippable() && backView != null && (((Flippable) backView).isFlippable() || originAnimatorListener == null)) {
                if (!isAnimating()) {
                    FlipStarter flipStarter = new FlipStarter(this, frontView, backView);
                    if (((Flippable) frontView).isFinished()) {
                        flipStarter.run();
                    } else {
                        // Start the flip once the front view reports it is ready
                        ((Flippable) frontView).addFlipFinishListener(new FlipCallback(this, flipStarter));
                    }
                }
            } else if (originAnimatorListener != null) {
                originAnimatorListener.onAnimationEnd(null);
            }
        }
    }

    public final void cancel() {
        if (this.flipSet != null) {
            // end() moves the set to its final values and runs its end listeners.
            this.flipSet.end();
        }
    }

    /**
     * Only the two rotation animators are checked; the fades and slides run alongside them.
     */
    public final boolean isAnimating() {
        if ((this.frontRotateOut == null || !this.frontRotateOut.isStarted()) && (this.frontRotateIn == null || !this.frontRotateIn.isStarted())) {
            return false;
        }
        return true;
    }
}
