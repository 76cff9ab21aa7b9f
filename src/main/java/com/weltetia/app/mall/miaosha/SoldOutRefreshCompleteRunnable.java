/*
 * Runnable that ends the sold-out activity's pull-to-refresh indicator, reaching the activity
 * through the given listener.
 */
package com.weltetia.app.mall.miaosha;

final class SoldOutRefreshCompleteRunnable implements Runnable {
    final SoldOutRefreshListener refreshListener;

    SoldOutRefreshCompleteRunnable(SoldOutRefreshListener listener) {
        this.refreshListener = listener;
    }

    public final void run() {
        this.refreshListener.activity.refreshView.onRefreshComplete();
    }
}
