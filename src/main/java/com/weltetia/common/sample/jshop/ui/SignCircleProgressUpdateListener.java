/*
 * Copies each animated value from a ValueAnimator into the progress bar frame by frame; the
 * animator must produce Integer values or the cast fails.
 */
package com.weltetia.common.sample.jshop.ui;

import android.animation.ValueAnimator;

class SignCircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final JshopSignCircleProgress progress;
    SignCircleProgressUpdateListener(JshopSignCircleProgress progress){this.progress = progress;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progressv = (Integer) animation.getAnimatedValue();
        progress.progressBar.setProgress(progressv);
    }
}
