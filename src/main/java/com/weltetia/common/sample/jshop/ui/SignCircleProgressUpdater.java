/*
 * Animator update listener that copies each animated value into the JshopSignCircleProgress's
 * progressView; the animator must produce Integer values, or the cast throws ClassCastException.
 */
package com.weltetia.common.sample.jshop.ui;

import android.animation.ValueAnimator;

final class SignCircleProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    final JshopSignCircleProgress progress;

    SignCircleProgressUpdater(final JshopSignCircleProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        progress.progressView.setProgress(value);
    }
}
