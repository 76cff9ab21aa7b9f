package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightOffer;

final class FlightListSuccessRunnable implements Runnable {
    final FlightListListener listener;

    FlightListSuccessRunnable(FlightListListener flightListListener) {
        this.listener = flightListListener;
    }

    @Override
    public final void run() {
        this.listener.activity.setControlsClickable(false);
        this.listener.activity.setEmptyState(false);
        IntFlightListActivity.showProgress(this.listener.activity);
        if (this.listener.activity.flightList != null && this.listener.activity.listAdapter != null) {
            this.listener.activity.listAdapter.setOffers(FlightOffer.parseOffers(this.listener.activity.flightList));
            this.listener.activity.addProgressFooter();
        }
    }
}
