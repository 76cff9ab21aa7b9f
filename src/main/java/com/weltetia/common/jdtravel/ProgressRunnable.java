/*
 * Sets the progress bar of IntFlightListActivity to the animator value that
 * ProgressAnimatorListener captured when it posted this runnable.
 */
package com.weltetia.common.jdtravel;

final class ProgressRunnable implements Runnable {
    final ProgressAnimatorListener listener;
    final Integer value;

    ProgressRunnable(ProgressAnimatorListener progressAnimatorListener, Integer num) {
        this.listener = progressAnimatorListener;
        this.value = num;
    }

    @Override
    public final void run() {
        this.listener.activity.progressBar.setProgress(this.value.intValue());
    }
}
