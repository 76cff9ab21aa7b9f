package com.weltetia.app.mall.miaosha;

/**
 * Posted with a delay to stop the brand list's pull-to-refresh indicator.
 */
final class RefreshCompleteRunnable implements Runnable {

    private final BrandRefreshListener listener;

    RefreshCompleteRunnable(BrandRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.brandListView.onRefreshComplete();
    }
}
