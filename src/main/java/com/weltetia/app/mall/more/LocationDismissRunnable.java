/*
 * Runnable that hides the activity's progress view; LocationCallback posts it when locating fails.
 */
package com.weltetia.app.mall.more;

final class LocationDismissRunnable implements Runnable {
    final LocationCallback callback;

    LocationDismissRunnable(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.hideProgress();
    }
}
