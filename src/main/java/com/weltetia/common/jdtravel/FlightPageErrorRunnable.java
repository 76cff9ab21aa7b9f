package com.weltetia.common.jdtravel;

final class FlightPageErrorRunnable implements Runnable {
    final FlightPageListener listener;

    FlightPageErrorRunnable(FlightPageListener flightPageListener) {
        this.listener = flightPageListener;
    }

    @Override
    public final void run() {
        this.listener.activity.progressWindow.dismiss();
        if (this.listener.activity.progressAnimator != null) {
            this.listener.activity.progressAnimator.end();
        }
        this.listener.activity.setControlsClickable(true);
        if (this.listener.activity.refreshing) {
            this.listener.activity.refreshing = false;
            this.listener.activity.setEmptyState(true);
            return;
        }
        this.listener.activity.removeProgressFooter();
        IntFlightListActivity.showFooterStatus(this.listener.activity);
    }
}
