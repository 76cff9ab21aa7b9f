package com.weltetia.common.jdtravel;

final class ShowDetailErrorRunnable implements Runnable {
    final FlightClassDetailListener listener;

    ShowDetailErrorRunnable(FlightClassDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Enables retry and passes true to showEmptyState, the same as the delayed error path.
        this.listener.activity.setRetryClickable(true);
        this.listener.activity.showEmptyState(true);
    }
}
