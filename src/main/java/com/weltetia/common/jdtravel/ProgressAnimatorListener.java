/*
 * Forwards each frame of a ValueAnimator to the list screen's progress bar by posting a
 * ProgressRunnable. Frames that arrive while progressBar is null are skipped.
 */
package com.weltetia.common.jdtravel;

import android.animation.ValueAnimator;

final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final IntFlightListActivity activity;

    ProgressAnimatorListener(IntFlightListActivity intFlightListActivity) {
        this.activity = intFlightListActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // throws.
        Integer value = (Integer) animation.getAnimatedValue();
        if (this.activity.progressBar != null) {
            this.activity.post(new ProgressRunnable(this, value));
        }
    }
}
