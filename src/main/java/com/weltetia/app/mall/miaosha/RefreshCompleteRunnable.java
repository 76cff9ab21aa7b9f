package com.weltetia.app.mall.miaosha;

/**
 * Reaches the fragment through its listener to end the pull-to-refresh spinner.
 */
final class RefreshCompleteRunnable implements Runnable {
    final RefreshListener refreshListener;

    RefreshCompleteRunnable(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void run() {
        this.refreshListener.fragment.refreshView.onRefreshComplete();
    }
}
