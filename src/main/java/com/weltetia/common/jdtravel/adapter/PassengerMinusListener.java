/*
 * Click handler that records a click event with JDMtaUtils, tagged with the adapter context's
 * class name, then hands its passenger to the static PassengerAdapter.minusPassenger.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.common.jdtravel.flight.Passenger;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PassengerMinusListener implements View.OnClickListener {
    final PassengerAdapter orderAdapter;
    final Passenger traveler;

    PassengerMinusListener(PassengerAdapter orderadapter, Passenger passenger) {
        orderAdapter = orderadapter;
        traveler = passenger;
    }

    @Override
    public final void onClick(View view) {
        // Logging happens first, so the event is recorded even if minusPassenger throws.
        JDMtaUtils.onClickWithPageId(orderAdapter.mContext, "AirTicket_Order_PeopleMinus", orderAdapter.mContext.getClass().getSimpleName(), "AirTicket_FillOrder");
        PassengerAdapter.minusPassenger(orderAdapter, traveler);
    }
}
