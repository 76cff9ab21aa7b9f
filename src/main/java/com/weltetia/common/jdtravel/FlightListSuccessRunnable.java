/*
 * Runs after FlightListListener has parsed a reply. It disables the controls, hides the empty
 * state and calls showProgressBar. Only when both flightArray and flightAdapter are non-null does
 * it turn the array into offers for the adapter and add the int footer.
 */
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
        this.listener.activity.showEmptyState(false);
        this.listener.activity.showProgressBar();
        if (this.listener.activity.flightArray != null && this.listener.activity.flightAdapter != null) {
            this.listener.activity.flightAdapter.setFlights(FlightOffer.parseOffers(this.listener.activity.flightArray));
            this.listener.activity.addIntFooter();
        }
    }
}
