/*
 * Runnable that calls IntFlightDetailActivity.access$7500 with false, the same call
 * DismissLoadingRunnable makes.
 */
package com.weltetia.common.jdtravel;

final class ReloadFlightDetailRunnable implements Runnable {
    final IntFlightDetailActivity activity;

    ReloadFlightDetailRunnable(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IntFlightDetailActivity.access$7500(this.activity, false);
    }
}
