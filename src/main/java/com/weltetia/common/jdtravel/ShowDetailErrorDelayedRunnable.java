/*
 * Second step of the transport-error path. It enables retry and shows the empty state on the cabin
 * detail screen, reaching the activity through the retry runnable's listener.
 */
package com.weltetia.common.jdtravel;

final class ShowDetailErrorDelayedRunnable implements Runnable {
    final DetailErrorRetryRunnable listener;

    ShowDetailErrorDelayedRunnable(DetailErrorRetryRunnable detailErrorRetryRunnable) {
        this.listener = detailErrorRetryRunnable;
    }

    @Override
    public final void run() {
        this.listener.listener.activity.setRetryClickable(true);
        this.listener.listener.activity.showEmptyState(true);
    }
}
