/*
 * Writes each animated value from a ValueAnimator as text into the count label; the animator must
 * produce Integer values for the cast to work.
 */
package com.weltetia.common.sample.jshop.ui;

import android.animation.ValueAnimator;

class SignCircleTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final JshopSignCircleProgress progress;
    SignCircleTextUpdateListener(JshopSignCircleProgress progress){this.progress = progress;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        progress.countText.setText("" + value);
    }
}
