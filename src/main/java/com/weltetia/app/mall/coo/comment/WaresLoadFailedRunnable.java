/*
 * Posted by WareLoadCallback.onError to call onLoadFailed with the loader's type and the failed
 * request's refresh flag.
 */
package com.weltetia.app.mall.coo.comment;

final class WaresLoadFailedRunnable implements Runnable {
    final WareLoadCallback callback;

    WaresLoadFailedRunnable(WareLoadCallback wareLoadCallback) {
        this.callback = wareLoadCallback;
    }

    @Override
    public final void run() {
        this.callback.loader.listener.onLoadFailed(this.callback.loader.type, this.callback.refresh);
    }
}
