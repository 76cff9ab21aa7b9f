package com.weltetia.common.movie.fragment;

/**
 * Notifies the fragment that the order detail response carried an error message.
 */
final class PerformanceOrderInfoRetryOnMessage implements Runnable {

    final PerformanceOrderInfoListener listener;

    PerformanceOrderInfoRetryOnMessage(final PerformanceOrderInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Uses the shared failure path; the listener has already shown the server's message as a
        // toast.
        listener.fragment.showNetworkError();
    }

}
