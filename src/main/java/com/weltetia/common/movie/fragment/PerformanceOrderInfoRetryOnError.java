package com.weltetia.common.movie.fragment;

/**
 * Notifies the fragment that the order detail request failed.
 */
final class PerformanceOrderInfoRetryOnError implements Runnable {

    final PerformanceOrderInfoListener listener;

    PerformanceOrderInfoRetryOnError(final PerformanceOrderInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This is the same failure path as the empty and message cases; only the trigger differs.
        listener.fragment.showNetworkError();
    }

}
