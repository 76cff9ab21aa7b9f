package com.weltetia.common.movie.fragment;

/**
 * Notifies the fragment that the order detail response was empty.
 */
final class PerformanceOrderInfoRetryOnEmpty implements Runnable {

    final PerformanceOrderInfoListener listener;

    PerformanceOrderInfoRetryOnEmpty(final PerformanceOrderInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // No toast goes with this case; only the fragment's failure handling runs.
        listener.fragment.showNetworkError();
    }

}
