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
        IntFlightClassDetailActivity.access$6700(this.listener.activity, false);
        // Without an array or an adapter, the shown cabins stay as they were.
        if (this.listener.activity.flightJsonArray != null && this.listener.activity.classAdapter != null) {
            // Only the first offer is used, so parseOffers must return at least one or get(0)
            // throws.
            FlightOffer flightOffer = FlightOffer.parseOffers(this.listener.activity.flightJsonArray).get(0);
            this.listener.activity.classAdapter.setCabinGroups(flightOffer.getCabinGroups());
            this.listener.activity.classAdapter.notifyDataSetChanged();
        }
    }
}
