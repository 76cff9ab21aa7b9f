/*
 * Animator update listener that writes each animated Integer value as decimal text into the
 * JshopSignCircleProgress's numberView; non-Integer values throw ClassCastException.
 */
package com.weltetia.common.sample.jshop.ui;

import android.animation.ValueAnimator;

final class SignCircleTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    final JshopSignCircleProgress progress;

    SignCircleTextUpdater(final JshopSignCircleProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        progress.numberView.setText(value + "");
    }
}
