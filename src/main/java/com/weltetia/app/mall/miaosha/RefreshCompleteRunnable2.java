/*
 * Runnable that ends the pull-to-refresh state of the list held by the given RefreshListener2.
 */
package com.weltetia.app.mall.miaosha;

final class RefreshCompleteRunnable2 implements Runnable {
    final RefreshListener2 refreshListener;

    RefreshCompleteRunnable2(RefreshListener2 listener) {
        this.refreshListener = listener;
    }

    public final void run() {
        this.refreshListener.listView.onRefreshComplete();
    }
}
