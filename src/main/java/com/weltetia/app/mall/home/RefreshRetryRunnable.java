/*
 * Reports a missing floor list as a failure by calling the callback's onLoadFailed when run.
 */
package com.weltetia.app.mall.home;

final class RefreshRetryRunnable implements Runnable {
    final HomeDataCallback callback;

    RefreshRetryRunnable(HomeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onLoadFailed();
    }
}
