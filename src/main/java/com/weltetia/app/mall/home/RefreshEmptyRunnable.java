/*
 * Reports an empty parsed floor list as a failure through the callback's onLoadFailed.
 */
package com.weltetia.app.mall.home;

final class RefreshEmptyRunnable implements Runnable {
    final HomeDataCallback callback;

    RefreshEmptyRunnable(HomeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onLoadFailed();
    }
}
