/*
 * Posted by ServiceLoadCallback.onError to call the listener's onLoadFailed with the failed
 * request's refresh flag.
 */
package com.weltetia.app.mall.coo.comment;

final class ServiceLoadFailedRunnable implements Runnable {
    final ServiceLoadCallback callback;

    ServiceLoadFailedRunnable(ServiceLoadCallback serviceLoadCallback) {
        this.callback = serviceLoadCallback;
    }

    @Override
    public final void run() {
        this.callback.loader.listener.onLoadFailed(this.callback.refresh);
    }
}
