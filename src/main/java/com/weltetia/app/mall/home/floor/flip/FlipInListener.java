/*
 * Listens to the front view's second-half rotation. On start it hides the front and moves the
 * pivots so the front swings about its bottom edge and the back about its top. On end it restores
 * the front's alpha and rotation and clears both views' animating flags. It then requests a redraw
 * and sets the second-half fields and flipSet to null, which lets isAnimating return false.
 */
package com.weltetia.app.mall.home.floor.flip;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

final class FlipInListener implements Animator.AnimatorListener {
    final View backView;
    final FlipAnimator flipAnimator;
    final View frontView;
    final int viewHeight;

    FlipInListener(FlipAnimator flipAnimator, View frontView, int viewHeight, View backView) {
        this.flipAnimator = flipAnimator;
        this.frontView = frontView;
        this.viewHeight = viewHeight;
        this.backView = backView;
    }

    public final void onAnimationStart(Animator animation) {
        this.frontView.setAlpha(0.0f);
        this.frontView.setPivotY((float) this.viewHeight);
        this.backView.setPivotY(0.0f);
    }

    public final void onAnimationEnd(Animator animation) {
        this.frontView.setAlpha(1.0f);
        this.frontView.setRotationX(0.0f);
        ((Flippable) this.frontView).setAnimating(false);
        ((Flippable) this.backView).setAnimating(false);
        // postInvalidateOnAnimation exists only from API 16, so older devices use postInvalidate.
        if (Build.VERSION.SDK_INT < 16) {
            this.frontView.postInvalidate();
            this.backView.postInvalidate();
        } else {
            this.frontView.postInvalidateOnAnimation();
            this.backView.postInvalidateOnAnimation();
        }
        this.flipAnimator.frontRotateIn = null;
        this.flipAnimator.backRotateOut = null;
        this.flipAnimator.flipSet = null;
    }

    public final void onAnimationCancel(Animator animation) {
    }

    public final void onAnimationRepeat(Animator animation) {
    }
}
