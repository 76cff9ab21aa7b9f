/*
 * Ends a pull-to-refresh animation on one of two views: the brand list when built from a
 * BrandRefreshListener, otherwise the fragment's main refresh view.
 */
package com.weltetia.app.mall.miaosha;

final class RefreshCompleteRunnable implements Runnable {
    final RefreshListener refreshListener;

    private final BrandRefreshListener listener;

    RefreshCompleteRunnable(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        this.listener = null;
    }

    RefreshCompleteRunnable(BrandRefreshListener listener) {
        this.refreshListener = null;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Each constructor sets exactly one of the two listeners, so whichever is non-null picks
        // the view.
        if (listener != null) {
            listener.fragment.brandListView.onRefreshComplete();
            return;
        }
        this.refreshListener.fragment.refreshView.onRefreshComplete();
    }
}
