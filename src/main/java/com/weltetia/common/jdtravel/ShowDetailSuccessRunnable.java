/*
 * Turns off retry and the empty state. Then, when both flightArray and the adapter exist, it
 * parses the offers and shows the cabin groups of the first one.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightOffer;

final class ShowDetailSuccessRunnable implements Runnable {
    final FlightClassDetailListener listener;

    ShowDetailSuccessRunnable(FlightClassDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.setRetryClickable(false);
        this.listener.activity.showEmptyState(false);
        if (this.listener.activity.flightArray != null && this.listener.activity.adapter != null) {
            // get(0) needs parseOffers to return at least one offer for a non-null array.
            FlightOffer flightOffer = FlightOffer.parseOffers(this.listener.activity.flightArray).get(0);
            this.listener.activity.adapter.setFlightList(flightOffer.getCabinGroups());
            this.listener.activity.adapter.notifyDataSetChanged();
        }
    }
}
