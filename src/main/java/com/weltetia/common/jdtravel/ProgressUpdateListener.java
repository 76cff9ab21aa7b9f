package com.weltetia.common.jdtravel;

import android.animation.ValueAnimator;

/**
 * Moves the flight list's loading bar to each value of the progress animation.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FlightListActivity listActivity;

    ProgressUpdateListener(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        if (listActivity.progressBar != null) {
            listActivity.progressBar.setProgress(value.intValue());
        }
    }
}
