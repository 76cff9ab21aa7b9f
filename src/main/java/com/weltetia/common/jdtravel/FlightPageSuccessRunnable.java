package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightOffer;

final class FlightPageSuccessRunnable implements Runnable {
    final FlightPageListener listener;

    FlightPageSuccessRunnable(FlightPageListener flightPageListener) {
        this.listener = flightPageListener;
    }

    @Override
    public final void run() {
        this.listener.activity.progressWindow.dismiss();
        if (this.listener.activity.progressAnimator != null) {
            this.listener.activity.progressAnimator.end();
        }
        this.listener.activity.setControlsClickable(true);
        this.listener.activity.setEmptyState(false);
        if (this.listener.activity.flightList == null) {
            IntFlightListActivity.resetPagination(this.listener.activity);
            this.listener.activity.addProgressFooter();
        } else if (this.listener.activity.listAdapter != null) {
            this.listener.activity.listAdapter.setOffers(FlightOffer.parseOffers(this.listener.activity.flightList));
            IntFlightListActivity.resetPagination(this.listener.activity);
            this.listener.activity.removeProgressFooter();
            this.listener.activity.addProgressFooter();
        }
    }
}
