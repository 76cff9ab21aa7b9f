/*
 * Runnable that calls IntFlightDetailActivity.access$7500 with false on the given activity.
 */
package com.weltetia.common.jdtravel;

final class DismissLoadingRunnable implements Runnable {
    final IntFlightDetailActivity activity;

    DismissLoadingRunnable(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IntFlightDetailActivity.access$7500(this.activity, false);
    }
}
