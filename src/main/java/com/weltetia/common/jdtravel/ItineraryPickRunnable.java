/*
 * Applies an itinerary choice to IntFlightDetailActivity. It shows the short label, marks the full
 * label as selected in the picker, updates the shared extra-services record and recomputes the
 * total price. itineraryTypes and itineraryTypesShort are parallel arrays indexed by the same
 * which.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class ItineraryPickRunnable implements Runnable {
    final ItineraryPickListener listener;
    final int which;

    ItineraryPickRunnable(ItineraryPickListener itineraryPickListener, int i) {
        this.listener = itineraryPickListener;
        this.which = i;
    }

    @Override
    public final void run() {
        this.listener.activity.itineraryFeeView.setText(this.listener.activity.itineraryTypesShort[this.which]);
        this.listener.activity.itineraryPicker.setSelectedValue(this.listener.activity.itineraryTypes[this.which]);
        // An empty label means no itinerary: the fee view is hidden, the box unchecked, the
        // address cleared and needItinerary set to 0.
        if ("".equals(this.listener.activity.itineraryTypes[this.which])) {
            this.listener.activity.itineraryFeeView.setVisibility(View.GONE);
            this.listener.activity.itineraryFeeCheckBox.setChecked(false);
            FlightDetailData.getExtraServices().deliveryAddress = "";
            FlightDetailData.getExtraServices().needItinerary = "0";
        } else if ("免费邮寄（7-14个工作日）".equals(this.listener.activity.itineraryTypes[this.which])) {
            this.listener.activity.itineraryFeeView.setVisibility(View.VISIBLE);
            this.listener.activity.itineraryFeeCheckBox.setChecked(true);
            FlightDetailData.getExtraServices().deliveryAddress = "";
            FlightDetailData.getExtraServices().needItinerary = "1";
        } else if ("快递到付（2-3个工作日）".equals(this.listener.activity.itineraryTypes[this.which])) {
            this.listener.activity.itineraryFeeView.setVisibility(View.VISIBLE);
            this.listener.activity.itineraryFeeCheckBox.setChecked(true);
            FlightDetailData.getExtraServices().deliveryAddress = "";
            FlightDetailData.getExtraServices().needItinerary = "1";
        }
        // Runs after every branch, so the total always reflects the current needItinerary.
        IntFlightDetailActivity.refreshTotalPrice(this.listener.activity);
    }
}
