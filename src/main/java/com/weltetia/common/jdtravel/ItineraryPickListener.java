/*
 * Receives the index chosen in the itinerary option list of IntFlightDetailActivity. It records a
 * click event with that label, posts ItineraryPickRunnable with the index and closes the picker.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ItineraryPickListener implements StringOptionAdapter.OnOptionSelectedListener {
    final IntFlightDetailActivity activity;

    ItineraryPickListener(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void onOptionSelected(int which) {
        // which must be a valid index into itineraryTypes, or this line throws before anything is
        // posted.
        JDMtaUtils.onClickWithPageId(this.activity, "AirTicket_Order_Itinerary", this.activity.getClass().getSimpleName(), this.activity.itineraryTypes[which], "AirTicket_FillOrder");
        this.activity.post(new ItineraryPickRunnable(this, which));
        this.activity.itineraryPicker.dismiss();
    }
}
