/*
 * Listens to the front view's first-half rotation. At start it places the back transparent,
 * rotated 90° on X and shifted up by the front's height, and it sets the front upright with its
 * pivot at the top. At end it leaves the front in that same hidden, rotated, shifted pose, ready
 * to flip back in, and sets frontRotateOut and backRotateIn to null.
 */
package com.weltetia.app.mall.home.floor.flip;

import android.animation.Animator;
import android.view.View;

final class FlipOutListener implements Animator.AnimatorListener {
    final View backView;
    final FlipAnimator flipAnimator;
    final View frontView;
    final int viewHeight;

    FlipOutListener(FlipAnimator flipAnimator, View backView, View frontView, int viewHeight) {
        this.flipAnimator = flipAnimator;
        this.backView = backView;
        this.frontView = frontView;
        this.viewHeight = viewHeight;
    }

    public final void onAnimationStart(Animator animation) {
        this.backView.setAlpha(0.0f);
        this.backView.setRotationY(0.0f);
        this.backView.setRotationX(90.0f);
        // Matches the starting values of backRotateIn and backSlideIn, so the back view does not
        // jump on the first frame.
        this.backView.setTranslationY((float) (-this.frontView.getHeight()));
        this.frontView.setAlpha(1.0f);
        this.frontView.setTranslationY(0.0f);
        this.frontView.setRotationX(0.0f);
        this.frontView.setPivotY(0.0f);
        this.backView.setPivotY((float) this.viewHeight);
    }

    public final void onAnimationEnd(Animator animation) {
        this.frontView.setAlpha(0.0f);
        this.frontView.setRotationY(0.0f);
        this.frontView.setRotationX(90.0f);
        // Matches the starting values of frontRotateIn and frontSlideIn for the second half.
        this.frontView.setTranslationY((float) (-this.backView.getHeight()));
        this.flipAnimator.frontRotateOut = null;
        this.flipAnimator.backRotateIn = null;
    }

    public final void onAnimationCancel(Animator animation) {
    }

    public final void onAnimationRepeat(Animator animation) {
    }
}
