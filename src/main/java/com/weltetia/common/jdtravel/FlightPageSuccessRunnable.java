/*
 * Applies a parsed page reply to IntFlightListActivity. It closes the progress window, ends the
 * animator if present, re-enables the controls and hides the empty state before deciding what to
 * do with the footers.
 */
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
        this.listener.activity.showEmptyState(false);
        // With no flight array, only the footers change: the default footer is removed and the int
        // footer is added. With an array and an adapter, the offers go to setFlights and the int
        // footer is removed and re-added. With an array but no adapter, nothing more happens.
        if (this.listener.activity.flightArray == null) {
            this.listener.activity.removeDefaultFooter();
            this.listener.activity.addIntFooter();
        } else if (this.listener.activity.flightAdapter != null) {
            this.listener.activity.flightAdapter.setFlights(FlightOffer.parseOffers(this.listener.activity.flightArray));
            this.listener.activity.removeDefaultFooter();
            this.listener.activity.removeIntFooter();
            this.listener.activity.addIntFooter();
        }
    }
}
